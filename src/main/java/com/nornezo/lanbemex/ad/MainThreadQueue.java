/*
 * Runs a task at once when ready is true and otherwise stores it in pendingTasks. This class
 * neither sets ready nor runs the stored tasks.
 */
package com.nornezo.lanbemex.ad;

import java.util.ArrayList;

public final class MainThreadQueue {
    public final static ArrayList pendingTasks = new ArrayList();
    public static boolean ready;

    public final static void runWhenReady(Runnable r) {
        if (ready) {
            r.run();
        } else {
            pendingTasks.add(r);
        }
    }
}
