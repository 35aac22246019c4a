/*
 * Looks for a password-protected PDF among a batch of picked paths, then continues on the
 * WelcomeActivity's UI thread. The three Object fields carry the path list, the activity and the
 * name list. Any kind value reaches the same single branch. The paths and names lists are passed
 * on unchanged to whichever continuation runs, so their order and pairing are kept.
 */
package androidx.camera.camera2.internal;

import com.nornezo.lanbemex.activity.WelcomeActivity;

import java.util.ArrayList;

import thumbnail.BitmapSaver;

/**
 * Runnable whose action is picked by kind; first, second and third must be the types that kind's
 * branch casts to.
 */
public final class d_2 implements Runnable {
    /**
     * Only selects the switch branch; with a single default branch, every value, including 0, runs
     * the same code.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public d_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Off the main thread: a protected PDF among the picked files asks for the
                // password first (n_2); otherwise the files are saved straight away.
                ArrayList<String> paths = (ArrayList<String>) this.first;
                WelcomeActivity activity = (WelcomeActivity) this.second;
                ArrayList<String> names = (ArrayList<String>) this.third;
                boolean isProtected = false;
                // The loop stops at the first match, so a batch with several protected PDFs still
                // leads to one password step. A null path, or one whose lower-cased form does not
                // end in .pdf, is skipped without calling BitmapSaver.isProtected.
                for (String path : paths) {
                    if (path != null && path.toLowerCase().endsWith(".pdf") && BitmapSaver.isProtected(path)) {
                        isProtected = true;
                        break;
                    }
                }
                // Both continuations are posted with runOnUiThread rather than called directly,
                // because this branch runs off the main thread and the activity's methods act on
                // the screen.
                if (isProtected) {
                    activity.runOnUiThread(new androidx.camera.core.processing.n_2(activity, paths, names, 1));
                } else {
                    activity.runOnUiThread(() -> activity.saveFilesAndOpenMain(paths, names, null));
                }
            }
        }
    }
}
