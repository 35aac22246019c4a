package app.dispatch;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.Map;

import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.lanbemex.home.MyFilesFragment;

import kotlin.jvm.functions.Function1;

import app.permission.MultiPermissionResultTask;
import app.permission.PermissionRequester;

import kotlin.jvm.internal.Intrinsics;

import app.core.FileActions;

/**
 * kind is read only by execute. The other two methods ignore it and require target to be a
 * Camera2CameraControl or a PermissionRequester.
 */
public final class ActivityExecutorDelegate implements CallbackToFutureAdapter.Resolver, FileActions.ActionCallback, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActivityExecutorDelegate(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.e((Camera2CameraControl) this.target, completer);
    }

    @Override // app.core.FileActions.ActionCallback
    public final void execute(Runnable runnable) {
        // Kind 1 goes through the activity's lock check, kind 2 through a stored function, and
        // kind 3 through the recent-files fragment. Any other kind forwards to target itself.
        switch (this.kind) {
            case 1:
                ManageMyFileActivity manageMyFileActivity = (ManageMyFileActivity) this.target;
                int defaultId = ManageMyFileActivity.DEFAULT_ID;
                manageMyFileActivity.runAfterLockVerified(runnable);
                return;
            case 2:
                Function1 function = (Function1) this.target;
                // A null function fails before the runnable is handed over.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(runnable);
                return;
            case 3:
                RecentFilesFragment recentFilesFragment = ((ExecutorOwnerInner) this.target).holder.fragment;
                int flagNone = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment.runAfterUnlock(runnable);
                return;
            // target must be another ActionCallback. If it is this delegate with a default kind,
            // the call repeats until the stack overflows.
            default:
                ((FileActions.ActionCallback) this.target).execute(runnable);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        PermissionRequester requester = (PermissionRequester) this.target;
        // The map is passed on as received; its keys and values are not checked here.
        Map map = (Map) obj;
        int requestMode = PermissionRequester.REQUEST_MODE;
        Intrinsics.checkNotNullParameter(requester, "this$0");
        requester.dispatch(new MultiPermissionResultTask(requester, map));
    }
}
