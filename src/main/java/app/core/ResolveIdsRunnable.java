/*
 * Looks up files by id in DocumentManager, keeping the id order, then runs the consumer over them,
 * through the guard when any is locked.
 */
package app.core;

import android.app.Activity;

import app.data.model.MyFile;
import app.docs.DocumentManager;

import app.listener.MultiActionRunnable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

final public class ResolveIdsRunnable implements Runnable {
    public final List<Integer> ids;
    public final FileActions.ActionCallback guard;
    public final Activity activity;
    public final Consumer consumer;

    public ResolveIdsRunnable(List<Integer> ids, FileActions.ActionCallback guard, Activity activity, Consumer consumer) {
        this.ids = ids;
        this.guard = guard;
        this.activity = activity;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        // id로 항목 조회
        final ArrayList<MyFile> files = new ArrayList<>();
        boolean isLocked = false;

        // The loop does not break on a lock because every id must still be resolved into the file
        // list.
        for (int id : ids) {
            final MyFile item = DocumentManager.getInstance().findItem(id);
            files.add(item);
            if (item.locked == 1) isLocked = true;
        }

        if (isLocked) {
            // For a locked set the guard receives a MultiActionRunnable with the resolved list
            // instead of a lambda.
            guard.execute(new MultiActionRunnable(activity, files, consumer, 3));
        } else {
            FileActions.runForAllSafely(activity, files, consumer);
        }
    }
}
