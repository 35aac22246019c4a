/*
 * Rx consumer whose accept does nothing with any item, null included.
 */
package app.core;

import io.reactivex.functions.Consumer;

public final class IgnoreIntConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
    }
}
