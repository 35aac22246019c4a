/*
 * Shows the owning SmallSortedMap's mappings as a set of entries: each operation reads or writes
 * the map directly, and iteration uses a SortedMapIterator over the same map.
 */
package app.protobuf;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * EntrySet class of SmallSortedMap
 */
public class SortedMapEntrySet extends AbstractSet
{
    public final SmallSortedMap map;

    public SortedMapEntrySet(SmallSortedMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        Map.Entry entry = (Map.Entry)obj;
        // An entry counts as present only if its key maps to an equal value, so adding an existing
        // key with a new value replaces that value and returns true.
        if (!contains(entry)) {
            SmallSortedMap smallSortedMap = this.map;
            Comparable comparable = (Comparable)entry.getKey();
            smallSortedMap.putEntry(comparable, entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry)obj;
        Object object = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Values match by identity, or by equals when the mapped value is non-null.
        return (object == value || (object != null && object.equals(value)));
    }

    @Override
    public Iterator iterator()
    {
        return new SortedMapIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry)obj;
        // The key is removed only when the whole entry, key and value, matches.
        if (contains(entry)) {
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
