package app.core;

/**
 * Runs action for any argument and ignores the value; a null action throws.
 */
public final class RunAfterListConsumer implements ud.c_2 {
    public final Runnable action;

    public RunAfterListConsumer(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        this.action.run();
    }
}
