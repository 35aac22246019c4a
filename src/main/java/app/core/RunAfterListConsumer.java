/*
 * Rx consumer that ignores the item and runs the held runnable. A null runnable throws
 * NullPointerException on accept.
 */
package app.core;

import io.reactivex.functions.Consumer;

public final class RunAfterListConsumer implements Consumer {
    public final Runnable action;

    public RunAfterListConsumer(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        this.action.run();
    }
}
