/*
 * A Runnable whose run does nothing. The id is ignored, so FIRST and SECOND behave the same.
 */
package search;

public final class NoOpRunnable implements Runnable {

    public NoOpRunnable(int id) {
    }

    @Override
    public void run() {
    }

    public static final NoOpRunnable FIRST = new NoOpRunnable(0);
    public static final NoOpRunnable SECOND = new NoOpRunnable(1);
}
