/*
 * Handles a pick from the lock-type list in settings. Position 0 opens the pattern lock route and
 * position 1 the PIN lock route, both through ARouter with action 0 and an empty param. The dialog
 * is dismissed whatever the position.
 */
package app.listener;

import com.alibaba.android.arouter.facade.Postcard;
import com.nornezo.lanbemex.activity.SettingActivity;

import app.dialog2.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

public final class SettingLockTypeListener implements DialogHelper.ListCallback {
    public final SettingActivity settingActivity;

    public SettingLockTypeListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onItemSelected(MaterialDialog dialogBuilder, int position) {
        Postcard postcard;
        if (position == 0) {
            // pattern
            postcard = ARouter.getInstance().build("/lanbemex/patternLock")
                    .withInt("action", 0)
                    .withString("param", "");
            // Request code 101 marks the pattern screen's result when it returns to
            // SettingActivity, and the PIN route uses 103.
            postcard.navigation(settingActivity, 101);
        } else if (position == 1) {
            // pin
            postcard = ARouter.getInstance().build("/lanbemex/pinLock")
                    .withInt("action", 0)
                    .withString("param", "");
            postcard.navigation(settingActivity, 103);
        }
        // Any other position opens nothing but still closes the dialog.
        dialogBuilder.dismiss();
    }
}
