/*
 * index starts at -1 and keeps counting past the end of entryList, which is how next and remove
 * tell list entries from map entries. The map iterator is made only when first needed, and
 * canRemove allows one remove per next.
 */
package app.protobuf;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator for SortedMapEntrySet: walks the entry list first, then the entry map.
 */
public final class SortedMapIterator implements Iterator {
    public final SmallSortedMap map;
    public int index;
    public boolean canRemove;
    public Iterator mapIterator;

    public SortedMapIterator(SmallSortedMap map) {
        this.map = map;
        this.index = -1;
    }

    public final Iterator getMapIterator() {
        if (this.mapIterator == null)
            this.mapIterator = this.map.entryMap.entrySet().iterator();
        return this.mapIterator;
    }

    @Override
    public final boolean hasNext() {
        // Checking isEmpty first avoids creating the map iterator when entryMap holds nothing.
        boolean canIterate = (this.index + 1 < this.map.entryList.size() || (!this.map.entryMap.isEmpty() && this.getMapIterator().hasNext()));
        return canIterate;
    }

    @Override
    public final Object next() {
        this.canRemove = true;

        int next = this.index + 1;
        this.index = next;

        Map.Entry iterator;

        if (next < this.map.entryList.size()) {
            iterator = (Map.Entry) map.entryList.get(this.index);
        } else
            iterator = (Map.Entry) this.getMapIterator().next();

        return iterator;
    }

    @Override
    public final void remove() {
        if (!this.canRemove)
            throw new IllegalStateException("remove() was called before next()");
        this.canRemove = false;
        this.map.checkMutable();
        // A list entry is removed by position and index steps back by one, so the element that
        // shifts into that slot comes next: after next returns slot 1, removing it makes the next
        // call return the old slot 2.
        if (this.index < this.map.entryList.size()) {
            SmallSortedMap smallMap = this.map;
            int pos = this.index--;

            smallMap.removeEntryAt(pos);
            return;
        }
        this.getMapIterator().remove();
    }
}
