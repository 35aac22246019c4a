/*
 * Hands out the elements of a zzhu in order, as a primitive through zza and boxed through next,
 * and does not support removal. The bound comes from zzb() once, in the constructor, and position
 * counts up from 0.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzhu;
import com.google.android.gms.internal.measurement.zzia;

import java.util.NoSuchElementException;

/**
 * ByteStringIterator - iterates over the bytes inside a zzhu.
 */
public final class ByteStringIterator implements zzia {
    public final int size;
    public int position;
    public final zzhu byteString;

    public ByteStringIterator(zzhu byteString) {
        this.byteString = byteString;
        this.position = 0;
        this.size = this.byteString.zzb();
    }

    @Override
    public final boolean hasNext() {
        return position < this.size;
    }

    @Override
    public final Object next() {
        return Byte.valueOf(zza());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final byte zza() {
        // Past the bound it throws NoSuchElementException without calling c; otherwise it passes
        // the current position to c and then advances by one.
        if (position >= this.size)
            throw new NoSuchElementException();
        else {
            int position = this.position;
            this.position = position + 1;
            return this.byteString.c(position);
        }
    }
}
