/*
 * Yields the positions of a zzas's b field as decimal strings wrapped in new zzas values: for a b
 * of length 3 it returns "0", "1" and "2". The bound is read from b.length() on each call.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzas;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the indices of a string.
 */
public final class IndexIterator implements Iterator {
    public final zzas string;
    public int position;

    public IndexIterator(zzas string) {
        this.string = string;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.string.b.length();
    }

    @Override
    public final Object next() {
        if (position >= this.string.b.length()) {
            throw new NoSuchElementException();
        } else {
            String next = String.valueOf(this.position++);
            return new zzas(next);
        }
    }
}
