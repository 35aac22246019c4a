/*
 * Rx consumer that ignores the item and runs the held runnable if one was given. A null runnable
 * makes accept a no-op.
 */
package app.core;

import io.reactivex.functions.Consumer;

public final class NullableRunConsumer implements Consumer {
    public final Runnable action;

    public NullableRunConsumer(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
        }
    }
}
