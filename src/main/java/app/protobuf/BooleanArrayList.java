/*
 * Stores booleans unboxed in a growable array in which only the first size slots hold values; the
 * list methods box and unbox at the boundary. Each mutator calls ensureMutable first, and inserts
 * and removals bump modCount. addBoolean and the indexed add grow the array by half plus one,
 * while addAll grows it to exactly the combined size. zza returns a mutable copy with a chosen
 * capacity.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjn;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class BooleanArrayList extends ProtoAbstractList implements IndexedProtoList, RandomAccess {
    /**
     * Slots from size to array.length - 1 are spare capacity, and equals, indexOf and hashCode
     * ignore them.
     */
    public boolean[] array;
    public int size;

    static {
        new BooleanArrayList(new boolean[0], 0, false);
    }

    /**
     * The passed array becomes the backing storage as is, so size must not exceed array.length.
     */
    public BooleanArrayList(boolean[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    public final void addBoolean(boolean element) {
        super.ensureMutable();
        int capacity = this.size;
        boolean[] array = this.array;
        // When the array is full it grows: for size 10 the new length is 10 * 3 / 2 + 1 = 16, and
        // the +1 still grows a zero-length array.
        if (capacity == array.length) {
            int growBy = capacity * 3 / 2;
            boolean[] newArray = new boolean[growBy + 1];
            System.arraycopy(array, 0, newArray, 0, capacity);
            this.array = newArray;
        }
        int oldCapacity = this.size++;
        this.array[oldCapacity] = element;
    }

    @Override
    public final void add(int index, Object element) {
        // Unboxing comes before any check, so a non-Boolean element throws ClassCastException.
        boolean v = ((Boolean)element).booleanValue();
        super.ensureMutable();
        // Valid insert positions run from 0 to size inclusive, and inserting at size appends.
        if (index >= 0) {
            int i = this.size;

            if (index <= i) {
                boolean[] array = this.array;

                // If there is spare room, the tail [index, size) shifts one slot right in place,
                // which opens a gap at index.
                if (i < array.length) {
                    i -= index;
                    array = this.array;
                    System.arraycopy(array, index, array, index + 1, i);
                } else {
                    // If there is no room, a new array of size * 3 / 2 + 1 is made and the prefix
                    // and tail are copied around the gap; for example, size 4 and index 1 copy
                    // slot 0, then slots 1..3 to 2..4 of a 7-slot array.
                    int capacity = i * 3 / 2 + 1;
                    array = new boolean[capacity];
                    System.arraycopy(this.array, 0, array, 0, index);
                    int targetIndex = index + 1;
                    int oldCapacity = this.size;
                    boolean[] oldArray = this.array;
                    int newSize = oldCapacity - index;
                    System.arraycopy(oldArray, index, array, targetIndex, newSize);
                    this.array = array;
                }

                this.array[index] = v;
                int j = this.size;

                j += 1;
                this.size = j;

                int m = this.modCount;
                super.modCount = (m + 1);

                return;
            }
        }

        String otherException = indexOutOfBoundsMessage(index);

        throw new IndexOutOfBoundsException(otherException);
    }

    @Override
    public final boolean addAll(Collection collection) {
        super.ensureMutable();

        Charset charset = zzjh.a;

        Objects.requireNonNull(collection);

        // Any other collection type goes to the superclass addAll.
        if (!(collection instanceof BooleanArrayList))
            return super.addAll(collection);
        else {
            BooleanArrayList other = (BooleanArrayList) collection;
            int otherSize = other.size;

            if (otherSize == 0)
                return false;
            else {
                int currentSize = this.size;

                // Guards against int overflow of the combined size: with size 5 the other list may
                // hold at most Integer.MAX_VALUE - 5 elements, and beyond that OutOfMemoryError is
                // thrown.
                if (Integer.MAX_VALUE - currentSize >= otherSize) {
                    int newSize = currentSize + otherSize;
                    boolean[] array = this.array;

                    // The array grows to exactly newSize with no spare room, unlike the
                    // half-plus-one growth in addBoolean.
                    if (newSize > array.length)
                        this.array = Arrays.copyOf(array, newSize);

                    // Only the other list's first size slots are copied, placed after this list's
                    // last element.
                    System.arraycopy(other.array, 0, this.array, this.size, other.size);

                    this.size = newSize;

                    super.modCount = modCount + 1;

                    return true;
                } else
                    throw new OutOfMemoryError();
            }
        }
    }

    @Override
    public final int indexOf(Object element) {
        // A null or non-Boolean argument is never found.
        if (!(element instanceof Boolean))
            return -1;
        else {
            boolean v = ((Boolean) element).booleanValue();
            int count = this.size;

            for (int j = 0; j < count; ++j) {
                boolean[] array = this.array;

                if (array[j] == v)
                    return j;
            }

            return -1;
        }
    }

    public BooleanArrayList() {
        this(new boolean[10], 0, true);
    }

    @Override
    public final boolean add(Object element) {
        boolean v = (Boolean) element;
        this.addBoolean(v);
        return true;
    }

    @Override
    public final boolean contains(Object element) {
        int idx = indexOf(element);
        return idx != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Comparing with any other list type is left to the superclass equals.
            if (!(obj instanceof BooleanArrayList))
                return super.equals(obj);
            else {
                BooleanArrayList other = (BooleanArrayList) obj;
                int capacity = this.size;

                // Two lists are equal only when their sizes match and each of the first size
                // values matches.
                if (capacity != other.size)
                    return false;
                else
                    for (int i = 0; i < this.size; ++i) {
                        boolean[] temp = this.array;

                        if (temp[i] != other.array[i])
                            return false;
                    }

                return true;
            }
        }

        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Folds in each value as result * 31 + zzjh.zza(value), starting from 1, so an empty list
        // hashes to 1.
        for (int next = 0; next < this.size; result += zzjh.zza(this.array[next++]))
            result *= 31;

        return result;
    }

    @Override
    public final Object remove(int index) {
        super.ensureMutable();
        checkIndex(index);
        boolean[] array = this.array;
        boolean value = array[index];
        int i = this.size;
        // Removing the last element needs no shift; otherwise the size - index - 1 elements after
        // index move left, e.g. size 5 and index 1 move slots 2..4 to 1..3.
        if (index < i - 1) {
            array = this.array;
            int j = index + 1;
            int k = i - index;
            System.arraycopy(array, j, array, index, k - 1);
        }

        i = this.size;
        i -= 1;
        this.size = i;

        int o = this.modCount;
        super.modCount = (o + 1);

        return Boolean.valueOf(value);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        super.ensureMutable();
        // Only the order of the bounds is checked here: the tail from toIndex moves down to
        // fromIndex and size shrinks by toIndex - fromIndex, e.g. size 6 with range [1,3) moves
        // slots 3..5 to 1..3 and leaves size 4.
        if (toIndex >= fromIndex) {
            boolean[] array = this.array;
            int end, findClass = this.size;
            end = findClass - toIndex;
            System.arraycopy(array, toIndex, array, fromIndex, end);
            findClass = this.size;
            end = toIndex - fromIndex;
            findClass -= end;

            this.size = findClass;
            this.modCount += 1;
        } else
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object element) {
        boolean v = ((Boolean) element).booleanValue();
        super.ensureMutable();
        // The value that was at i before the write is returned.
        checkIndex(i);
        boolean[] array = this.array;

        boolean previous;

        previous = array[i];

        this.array[i] = v;

        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final zzjn zza(int minCapacity) {
        // minCapacity must be at least size, or IllegalArgumentException is thrown; the copy has
        // exactly minCapacity slots, is mutable and keeps the same size, e.g. size 3 with zza(8)
        // gives 8 slots holding the same 3 values.
        if (minCapacity >= this.size) {

            boolean[] other = this.array;

            return new BooleanArrayList(Arrays.copyOf(other, minCapacity), this.size, true);
        } else
            throw new IllegalArgumentException();
    }

    /**
     * Valid read and write positions are 0 to size - 1, one fewer than the insert range of add.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size)
            throw new IndexOutOfBoundsException(indexOutOfBoundsMessage(index));
    }

    /**
     * Produces messages of the form "Index:5, Size:3".
     */
    public final String indexOutOfBoundsMessage(int index) {
        StringBuilder builder = new StringBuilder("Index:");
        builder.append(index);
        builder.append(", Size:");
        builder.append(size);

        return builder.toString();
    }
}
