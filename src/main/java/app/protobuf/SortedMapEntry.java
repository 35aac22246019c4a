/*
 * A mutable entry owned by a SmallSortedMap: entries order by key, compare equal to any Map.Entry
 * with an equal key and value, and send value writes through the owning map's mutability check.
 */
package app.protobuf;

import java.util.Map;

/**
 * Entry of a SmallSortedMap, ordered by its key.
 */
public final class SortedMapEntry implements Comparable, Map.Entry {
    public final SmallSortedMap map;
    public final Comparable key;
    public Object value;

    public SortedMapEntry(SmallSortedMap map, Map.Entry entry) {
        this(map, (Comparable)entry.getKey(), entry.getValue());
    }

    public SortedMapEntry(SmallSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    /**
     * Only keys are compared; the argument must be a SortedMapEntry and this key must be non-null,
     * or a ClassCastException or NullPointerException follows.
     */
    @Override
    public final int compareTo(Object obj) {
        return this.key.compareTo(((SortedMapEntry)obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean bool = true;
        if (obj == this) {
            return true;
        }
        // Equality follows the Map.Entry contract: an entry of any class matches when both keys
        // and both values are equal, and two nulls count as equal.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry)obj;
        Comparable comparable = this.key;
        Object val = entry.getKey();
        label54:
        {
            if (comparable == null)
            {
                if (val != null)
                    break label54;
            }
            else
            {
                boolean bool1 = comparable.equals(val);

                if (!bool1)
                    break label54;
            }

            Object object1 = this.value;
            Object object2 = entry.getValue();
            if (object1 == null) {
                if (object2 == null)
                    return bool;
            } else {
                boolean bool2 = object1.equals(object2);
                if (bool2)
                    return bool;
            }
            break label54;
        }



        bool = false;

        return bool;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object setValue(Object value) {
        // map.checkMutable() runs before the write, so the value changes only if that call returns
        // normally; the old value is returned.
        this.map.checkMutable();
        Object result = this.value;
        this.value = value;
        return result;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // The hash is the XOR of the key and value hashes, with 0 for null, so equal entries hash
        // alike whatever their class.
        int key = this.key == null ? 0 : this.key.hashCode();
        int val = this.value == null ? 0 : this.value.hashCode();
        return key ^ val;
    }

    @Override
    public final String toString() {
        String obj1 = String.valueOf(this.key);
        String obj2 = String.valueOf(this.value);
        return obj1 + "=" + obj2;
    }
}
