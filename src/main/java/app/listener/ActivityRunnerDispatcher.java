/*
 * Routes a deferred file action or a permission result to the screen object given as host, with an
 * integer mode choosing how host is cast and which of its methods runs. One instance can serve
 * both interfaces. execute branches on mode, while onResult treats host as a
 * PermissionUtils.SimpleCallback whatever the mode.
 */
package app.listener;

import com.blankj.utilcode.util.PermissionUtils;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.permissionx.guolindev.callback.RequestCallback;

import app.core.FileActions;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

import java.util.List;

public final class ActivityRunnerDispatcher implements FileActions.ActionCallback, RequestCallback {

    public final int mode;
    public final Object host;

    @Override
    public void execute(Runnable action) {
        // Host must be of the type its mode expects, or the cast throws ClassCastException. Modes
        // other than 0, 2 and 3 take the default branch, which hands the runnable to host as an
        // ActionCallback.
        switch (this.mode) {
            case 0: {
                final ManageMyFileActivity host = (ManageMyFileActivity) this.host;
                int defaultId = ManageMyFileActivity.DEFAULT_ID;
                host.runAfterLockVerified(action);
                break;
            }
            case 2: {
                final MyFilesFragment host3 = (MyFilesFragment) this.host;
                host3.runAfterUnlock(action);
                break;
            }
            case 3: {
                // In mode 3 the host is an item-holder owner, and the fragment is reached through
                // its holder.
                RecentFilesFragment fragment = ((ExecutorOwnerInner) this.host).holder.fragment;
                int flagNone = RecentFilesFragment.FLAG_NONE;
                fragment.runAfterUnlock(action);
                break;
            }
            default: {
                ((FileActions.ActionCallback) this.host).execute(action);
                break;
            }
        }
    }

    /** Mode 5: the PermissionX result of PermissionHelper.requestPermissions, host the caller's callback. */
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        PermissionUtils.SimpleCallback callback = (PermissionUtils.SimpleCallback) this.host;
        // Only allGranted decides the outcome, so partial grants count as denied.
        if (allGranted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public ActivityRunnerDispatcher(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
