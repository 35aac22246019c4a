/*
 * Runs consent work on one worker thread fed by an unbounded queue; the thread may stop after 30
 * idle seconds. A task submitted from the thread stored in workerThread runs immediately instead
 * of being queued.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzcp;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentWorkerExecutor implements Executor {

    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public final ThreadPoolExecutor executor;

    public WeakReference workerThread = new WeakReference(null);

    public ConsentWorkerExecutor() {
        zzcp threadFactory = new zzcp(this, "Google consent worker");
        this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        this.executor.allowCoreThreadTimeOut(true);
    }

    // Runs inline when already on the worker thread.
    @Override
    public final void execute(Runnable runnable) {
        // workerThread starts as an empty reference, so no call runs inline until a thread is
        // stored in it.
        if (Thread.currentThread() == this.workerThread.get()) {
            runnable.run();
        } else {
            this.executor.execute(runnable);
        }
    }
}
