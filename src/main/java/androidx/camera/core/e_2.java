/*
 * Bridges two unrelated callback interfaces to several screens. The row click opens the feedback
 * dialog, and the ActionCallback decides how a file action waits for a lock. The kind fixed at
 * construction picks both the branch and the cast applied to target, so a kind paired with the
 * wrong target type fails with a ClassCastException when the callback fires. The two methods share
 * nothing but these final fields.
 */
package androidx.camera.core;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.SettingActivity;

import app.core.FileActions;
import app.lanbemex.home.EmptyDialogListener;
import app.lanbemex.home.FeedbackCallback;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.lanbemex.home.SettingsFragment;
import app.lanbemex.home.ToolsFragment;
import app.listener.SettingFeedbackCallback;

import feedback.FeedbackDialog;

/**
 * Settings row click (SuperTextView.f) and file-action gate (FileActions.ActionCallback) picked by
 * kind; target must be the type that kind's branch casts to.
 */
public final class e_2 implements SuperTextView.f, FileActions.ActionCallback {
    /**
     * Shared by both methods: a() only tells kind 1 apart from every other value, while execute()
     * picks out 2, 4 and 5.
     */
    public final int kind;
    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The feedback row: opens the feedback dialog. */
    @Override
    public final void a() {
        // Kind 1 serves the SettingActivity and wires setFeedbackCallback. Every other kind
        // assumes a SettingsFragment, builds on its activity and wires setFeedbackListener
        // instead.
        switch (this.kind) {
            case 1: {
                SettingActivity activity = (SettingActivity) this.target;
                new FeedbackDialog.Builder(activity)
                        .setFeedbackCallback(new SettingFeedbackCallback(activity))
                        .setDialogCallback(new EmptyDialogListener())
                        .show();
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                // requireActivity throws if the fragment is detached, so this branch relies on the
                // click arriving while the fragment is attached.
                new FeedbackDialog.Builder(fragment.requireActivity())
                        .setFeedbackListener(new FeedbackCallback(fragment))
                        .setDialogCallback(new EmptyDialogListener())
                        .show();
            }
        }
    }

    /** Runs the file action once the owning screen's lock, if any, has been passed. */
    @Override
    public final void execute(Runnable action) {
        switch (this.kind) {
            case 2:
                ((MyFilesFragment) this.target).runAfterUnlock(action);
                return;
            // Kind 4 reaches the lock through the fragment held by the row's holder, so the check
            // is the one on the screen that owns that list row.
            case 4:
                ((ExecutorOwnerInner) this.target).holder.fragment.runAfterUnlock(action);
                return;
            case 5:
                ((ToolsFragment) this.target).requireUnlock(action);
                return;
            // Kinds 0, 1 and 3 and any other unlisted value treat target as another ActionCallback
            // and delegate to it, which lets gates be chained.
            default:
                ((FileActions.ActionCallback) this.target).execute(action);
        }
    }
}
