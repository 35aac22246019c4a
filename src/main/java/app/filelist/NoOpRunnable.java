/*
 * Shared do-nothing Runnable, used as the dialog's cancel action.
 */
package app.filelist;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
