/*
 * Rx consumer that runs the held runnable for every item, ignoring its value. The runnable must
 * not be null.
 */
package app.core;

import io.reactivex.functions.Consumer;

public final class RunConsumer implements Consumer {
    public final Runnable action;

    public RunConsumer(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        this.action.run();
    }
}
