/*
 * One object standing in for three callbacks: gating file actions, a recent-file thumbnail click,
 * and closing the PDF reader when loading fails. Only execute() looks at kind. onError always
 * casts target to ReadPdfActivity, so only an instance built with the reader may be registered as
 * the error listener.
 */
package androidx.camera.core.impl;

import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import app.core.FileActions;
import app.filelist.RecentFileAdapter;
import app.lanbemex.home.RecentFilesFragment;

import kotlin.jvm.functions.Function1;

import toast.ToastUtil;

/**
 * File-action gate, thumbnail click listener and PDF load error listener, picked by kind; target
 * must be the type that kind's branch casts to.
 */
public final class h_2 implements FileActions.ActionCallback, RecentFileAdapter.RecentClickListener, OnErrorListener {
    public final int kind;
    public final Object target;

    public h_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable action) {
        switch (this.kind) {
            // Kind 4 hands the action to a Kotlin function, so whether the action runs is left to
            // that function; its return value is dropped.
            case 4:
                ((Function1) this.target).invoke(action);
                return;
            // Every kind other than 4, including 0 and 2, assumes the target is a
            // RecentFilesFragment.
            default:
                ((RecentFilesFragment) this.target).runAfterUnlock(action);
        }
    }

    /** Kind 2: the document could not be opened, so the reader closes. */
    @Override
    public final void onError(Throwable t) {
        ReadPdfActivity activity = (ReadPdfActivity) this.target;
        // The cause is only printed, and the user sees just the toast, shown with the activity as
        // context before finish() closes the reader.
        t.printStackTrace();
        ToastUtil.makeText(activity, activity.getString(R.string.hs), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
