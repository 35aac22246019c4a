package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.core.FileActions;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.result.ResultAction;
import app.result.ResultHandler;

/**
 * For runInActivity, mode picks the host type. mode 0 expects ManageMyFileActivity, 2
 * MyFilesFragment and 3 ExecutorOwnerInner. Any other value forwards the action to a host that is
 * itself an ActionCallback.
 */
public final class ActivityRunnerDispatcher implements FileActions.ActionCallback, ActivityResultCallback {

    public final int mode;
    public final Object host;

    @Override
    public void execute(Runnable action) {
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
                // The fragment is reached through the host's enclosing instances.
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

    @Override
    public void onActivityResult(Object result) {
        // onActivityResult ignores mode, and the host must be a ResultHandler. The ActivityResult
        // contents are not read.
        final ResultHandler host = (ResultHandler) this.host;
        final ActivityResult activityResult = (ActivityResult) result;
        int defaultValue = ResultHandler.DEFAULT_VALUE;
        host.dispatch(new ResultAction(host));
    }

    public ActivityRunnerDispatcher(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
