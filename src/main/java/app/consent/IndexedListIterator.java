/*
 * Walks a zzdd list in both directions from a starting index, with position as the cursor between
 * elements. The size is fixed when the iterator is created.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzcw;
import com.google.android.gms.internal.consent_sdk.zzdd;
import com.google.android.gms.internal.consent_sdk.zzdk;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends zzdk {

    public final int size;

    public int position;

    public final zzdd list;

    public IndexedListIterator(zzdd list, int index) {
        int size = list.size();
        zzcw.zzb(index, size, "index");
        this.size = size;
        this.position = index;
        this.list = list;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        zzdd items = this.list;
        int current = this.position;
        this.position = current + 1;
        return items.get(current);
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // previous decrements before it reads, and next reads before it increments. From position
        // 2, next returns item 2 and moves to 3, while previous moves to 1 and returns item 1.
        this.position--;
        zzdd items = this.list;
        return items.get(this.position);
    }

    @Override
    public final boolean hasNext() {
        // Compares against the size captured at construction, so later changes to the list's
        // length do not change where iteration stops.
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
