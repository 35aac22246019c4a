package app.dispatch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.filelist.RecentFileAdapter;

import app.lanbemex.home.ToolsFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

import kotlin.jvm.internal.Intrinsics;
import app.permission.ActivityResultTask;
import app.permission.PermissionRequester;

import app.core.FileActions;

/**
 * Same single-target pattern: kind matters only in execute, and the other methods cast target
 * regardless of it.
 */
public final class ExecutorDelegate implements CallbackToFutureAdapter.Resolver, RecentFileAdapter.RecentSelectionListener, FileActions.ActionCallback, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ExecutorDelegate(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.f((Camera2CameraControl) this.target, completer);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Kinds 2 and 3 reach the same fragment, from the outer owner or from its inner class.
        // Kind 4 gates on ToolsFragment. Any other kind forwards unchanged.
        switch (this.kind) {
            case 2:
                RecentFilesFragment recentFilesFragment = ((ItemHolder) this.target).fragment;
                int flagNone = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment.runAfterUnlock(runnable);
                return;
            case 3:
                RecentFilesFragment recentFilesFragment2 = ((ExecutorOwnerInner) this.target).holder.fragment;
                int flagNone2 = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment2.runAfterUnlock(runnable);
                return;
            case 4:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                int resultNone = ToolsFragment.RESULT_NONE;
                toolsFragment.requireUnlock(runnable);
                return;
            // target must be a different ActionCallback. If it is this delegate with a default
            // kind, the call repeats until the stack overflows.
            default:
                ((FileActions.ActionCallback) this.target).execute(runnable);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        PermissionRequester requester = (PermissionRequester) this.target;
        // The result is cast but not passed on, so every result code leads to the same task.
        ActivityResult activityResult = (ActivityResult) obj;
        int requestMode = PermissionRequester.REQUEST_MODE;
        Intrinsics.checkNotNullParameter(requester, "this$0");
        requester.dispatch(new ActivityResultTask(requester));
    }
}
