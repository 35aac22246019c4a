/*
 * Yields the value given to the constructor once, even if it is null, and then reports no more
 * elements.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzdj;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends zzdj {

    // Marks that the single value has already been returned.
    public static final Object DONE = new Object();

    public Object value;

    public SingleValueIterator(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return this.value != DONE;
    }

    @Override
    public final Object next() {
        Object obj = this.value;
        Object done = DONE;
        if (obj == done) {
            throw new NoSuchElementException();
        }
        // Replacing value with DONE after reading drops the reference and makes any second next
        // throw NoSuchElementException.
        this.value = done;
        return obj;
    }
}
