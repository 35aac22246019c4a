/*
 * Runs one of several deferred actions, picked by the integer kind given at construction; each
 * branch casts target to the screen, fragment or listener that action works on. Callers hand
 * instances to executors, dialogs or runOnUiThread, and the class neither picks the thread nor
 * checks the cast, so a kind paired with the wrong target type fails with ClassCastException when
 * run. Some branches start more work: kind 5 queues an ActionRunnable through
 * MiscUtil.executeAsync, and kind 8 posts ActionRunnable kind 9 to the UI thread once loading
 * ends.
 */
package androidx.activity;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.watermark.WatermarkActivity;
import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lib.util.MiscUtil;

import android.widget.Toast;
import androidx.room.ActionRunnable;

import app.docs.DocumentManager;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.listener.AdjustEditorBackListener;

import toast.ToastUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class c_2 implements Runnable {
    /**
     * Selects the branch in run; only 3, 5, 6, 7, 8 and 11 have their own branches, and every
     * other value, including 0 or a negative one, falls to the copy-failed default.
     */
    public final int kind;
    public final Object target;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // Confirmed leaving with unsaved adjustments.
                ((AdjustEditorBackListener) this.target).activity.finish();
                return;
            case 5:
                // Confirmed saving the filter: the save runs off the main thread.
                MiscUtil.executeAsync(new ActionRunnable((FilterActivity) this.target, 5));
                return;
            case 6:
                // Confirmed leaving while a render is still running.
                ((WatermarkActivity) this.target).finish();
                return;
            case 7:
                EditAddTextActivity editor = (EditAddTextActivity) this.target;
                androidx.core.widget.a_2.saveDoodles(editor, editor.doodleView, editor.pdfController);
                return;
            case 8: {
                // Loads the document on the worker thread, then fills the page list on the UI thread.
                EditPagesActivity activity = (EditPagesActivity) this.target;
                // findItem and loadDocument both run on the calling thread, and state must be set
                // before its path and password are read; a null from findItem makes the next line
                // throw before anything is posted.
                activity.state = DocumentManager.getInstance().findItem(activity.fileId);
                activity.adapter.loadDocument(activity.state.path, activity.state.password);
                activity.runOnUiThread(new ActionRunnable(activity, 9));
                return;
            }
            case 11: {
                // Copy finished: the list is reloaded while the fragment is still attached.
                MyFilesFragment fragment = (MyFilesFragment) this.target;
                if (fragment.isAdded()) {
                    fragment.loadFiles();
                }
                return;
            }
            default: {
                // Copy failed.
                RecentFilesFragment fragment = ((ExecutorOwnerInner) this.target).holder.fragment;
                // requireContext throws when the fragment has no host, which is why the toast is
                // built only while isAdded holds.
                if (fragment.isAdded()) {
                    ToastUtil.makeText(fragment.requireContext(), fragment.getString(R.string.d2), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
