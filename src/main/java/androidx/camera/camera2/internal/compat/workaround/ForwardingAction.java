/*
 * Adapts one target object to two callback interfaces, choosing the receiver by kind, an int fixed
 * with the target at construction. execute hands its Runnable to the lock check of a
 * ManageMyFileActivity for kind 1, and otherwise passes it to the target as an ActionCallback. a
 * opens the Play store listing, from a SettingActivity for kind 2 or from a SettingsFragment's
 * activity for any other kind.
 */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.fragment.app.Fragment;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.SettingActivity;
import com.nornezo.lib.util.MiscUtil;

import app.core.FileActions;
import app.lanbemex.home.SettingsFragment;

/** Forwards callbacks to the target selected by kind. */
public final class ForwardingAction implements FileActions.ActionCallback, SuperTextView.f {
    /**
     * Both fields are final, and the target's runtime type must match what the chosen kind casts
     * it to, or the call throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void execute(Runnable r) {
        switch(kind){
            case 1: {
                ManageMyFileActivity activity = (ManageMyFileActivity) target;
                activity.runAfterLockVerified(r);
                break;
            }
            default:
                ((FileActions.ActionCallback)target).execute(r);
        }
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 2: {
                SettingActivity activity = (SettingActivity) this.target;
                MiscUtil.gotoGooglePlay(activity);
                break;
            }
            default: {
                // Any kind other than 2 lands here, so the target must be a SettingsFragment, and
                // the store is opened from its host activity.
                Fragment fragment = (SettingsFragment) this.target;
                MiscUtil.gotoGooglePlay(fragment.getActivity());
            }
        }
    }

    public ForwardingAction(Object picRunnable, int kind) {
        this.kind = kind;
        this.target = picRunnable;
    }
}
