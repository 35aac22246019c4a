/*
 * Runs the wrapped runnable after setting the executing thread's priority to zero. The new
 * priority persists for later work on that thread.
 */
package priority;

import android.os.Process;

public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // run at the default thread priority
        Process.setThreadPriority(0);
        runnable.run();
    }
}
