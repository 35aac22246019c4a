/*
 * A static stopwatch for page time, shared by all callers and guarded by the class lock through
 * its synchronized methods. Time is counted plus the running stretch since startedAt: pause folds
 * that stretch into counted, resume starts a new one, and record logs the total and starts over
 * from zero.
 */
package logging;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times how long the user stays on the current page, for analytics. The clock stops while the
 * app waits on a system screen (pause/resume around permission requests and mail), and the time
 * so far is recorded when the user leaves for another app (share, mail, print). Records go to
 * the log only; nothing is sent anywhere. Off until setEnabled(true).
 */
public final class PageLogger {

    private static final String TAG = "PageLogger";

    private static boolean enabled;
    private static boolean paused;
    /** Start of the running stretch, in elapsedRealtime ms. */
    private static long startedAt = SystemClock.elapsedRealtime();
    /** Time counted before the running stretch. */
    private static long counted;

    private PageLogger() {
    }

    public static synchronized void setEnabled(boolean on) {
        enabled = on;
        paused = false;
        counted = 0;
        startedAt = SystemClock.elapsedRealtime();
    }

    public static synchronized void pause() {
        if (!paused) {
            // Repeated pauses add nothing; only the first folds in the running stretch.
            counted += SystemClock.elapsedRealtime() - startedAt;
            paused = true;
        }
    }

    /** keepCounted false starts the page over; true goes on from the time counted before pause. */
    public static synchronized void resume(boolean keepCounted) {
        if (!keepCounted) {
            counted = 0;
        }
        paused = false;
        // Without a prior pause, the stretch since startedAt is dropped here, since it is never
        // added to counted.
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Records the time on the page so far and starts counting anew. */
    public static synchronized void record() {
        long now = SystemClock.elapsedRealtime();
        // A paused clock adds no running stretch. Example: counted 3000, running since 10000, now
        // 12500 gives 5500 ms.
        long ms = counted + (paused ? 0 : now - startedAt);
        if (enabled) {
            Log.d(TAG, "page time " + ms + " ms");
        }
        // The reset happens even with logging off, and paused keeps its value, so a record during
        // a pause leaves the clock stopped at zero until resume.
        counted = 0;
        startedAt = now;
    }

    public static void logEvent() {
        record();
    }

    public static void onLeavePage() {
        record();
    }

    public static void flush() {
        record();
    }
}
