/*
 * Runs a consumer over a list of files, first passing through the guard callback when any file is
 * locked.
 */
package app.core;

import android.app.Activity;

import app.data.model.MyFile;

import java.util.List;

import io.reactivex.functions.Consumer;

final public class GuardedRunnable implements Runnable {
    public final List<MyFile> items;
    public final FileActions.ActionCallback guard;
    public final Activity activity;
    public final Consumer consumer;

    public GuardedRunnable(List<MyFile> items, FileActions.ActionCallback guard, Activity activity, Consumer consumer) {
        this.items = items;
        this.guard = guard;
        this.activity = activity;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        // 잠긴 항목이 있는지 확인
        boolean isLocked = false;
        // Only locked == 1 counts; the loop stops at the first hit, and an empty list skips the
        // guard.
        for (MyFile item : items) {
            if (item.locked == 1) {
                isLocked = true;
                break;
            }
        }

        if (isLocked) {
            // The guard gets one deferred action for the whole list, which runs runForAllSafely
            // only if the guard calls it.
            guard.execute(() -> {
                FileActions.runForAllSafely(activity, items, consumer);
            });
        } else {
            FileActions.runForAllSafely(activity, items, consumer);
        }
    }
}
