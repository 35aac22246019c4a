/*
 * Thread factory that gives every thread the same configured name and marks it daemon, since the
 * constructor fixes daemon to true, so these threads never keep the JVM alive.
 */
package app.http;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final String name;
    public final boolean daemon;

    public NamedThreadFactory2(String name) {
        this.name = name;
        this.daemon = true;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = this.name;
        boolean daemon = this.daemon;
        // A null name is only caught here, when a thread is made.
        Intrinsics.checkNotNull(name, "$name");
        Thread result = new Thread(runnable, name);
        result.setDaemon(daemon);
        return result;
    }
}
