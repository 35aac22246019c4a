package app.protobuf;

import java.util.Collections;
import java.util.Iterator;

/**
 * Empty iterable.
 */
public final class EmptyIterable implements Iterable<Object> {
    /**
     * Every call returns the same shared empty iterator, never a new one.
     */
    @Override
    public final Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
