/*
 * Steps through the b field of a zzas one character at a time and wraps each character in a new
 * single-character zzas. The bound b.length() is read again on every call rather than stored.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzas;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the characters of a string value, returning each as a string value.
 */
public final class CharIterator implements Iterator {
    public final zzas string;
    public int position;

    public CharIterator(zzas string) {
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
            // position advances after charAt reads it, so the first call yields index 0.
            String next = String.valueOf(this.string.b.charAt(this.position++));
            return new zzas(next);
        }
    }
}
