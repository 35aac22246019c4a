/*
 * Hands a pending file action to the object that must run it, with the route picked by an integer
 * kind fixed at construction. execute casts the single stored target to the type that kind
 * expects. That target is either a ManageMyFileActivity that receives the runnable through
 * runAfterLockVerified, a Kotlin function invoked with it, a RecentFilesFragment reached through
 * an ExecutorOwnerInner, or another ActionCallback that gets the call unchanged.
 */
package app.dispatch;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.lanbemex.home.MyFilesFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.core.FileActions;

/**
 * kind picks how execute reaches the host that runs the action.
 */
public final class ActivityExecutorDelegate implements FileActions.ActionCallback {
    /**
     * Kinds 1, 2 and 3 have their own routes; any other value forwards to target as an
     * ActionCallback.
     */
    public final int kind;
    /**
     * Must have the type that kind expects, or the cast in execute throws ClassCastException.
     */
    public final Object target;

    public ActivityExecutorDelegate(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // app.core.FileActions.ActionCallback
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 1:
                ManageMyFileActivity manageMyFileActivity = (ManageMyFileActivity) this.target;
                int defaultId = ManageMyFileActivity.DEFAULT_ID;
                manageMyFileActivity.runAfterLockVerified(runnable);
                return;
            case 2:
                Function1 function = (Function1) this.target;
                // Fails at once if target is null rather than invoking on it.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(runnable);
                return;
            case 3:
                RecentFilesFragment recentFilesFragment = ((ExecutorOwnerInner) this.target).holder.fragment;
                int flagNone = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment.runAfterUnlock(runnable);
                return;
            default:
                ((FileActions.ActionCallback) this.target).execute(runnable);
                return;
        }
    }
}
