/*
 * Starts lock setup from a settings list. Row 0 opens the pattern-lock screen and row 1 opens the
 * PIN-lock screen, each with action 0 and an empty param.
 */
package app.lanbemex.home;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LockTypeListener implements DialogHelper.ListCallback {
    public final SettingsFragment fragment;

    public LockTypeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(MaterialDialog dialog, int index) {
        // The request codes differ (101 for pattern, 103 for PIN) so the two results can be told
        // apart. Any other row only dismisses the dialog.
        if (index == 0) {
            ARouter.getInstance().build("/lanbemex/patternLock")
                .withInt("action", 0)
                .withString("param", "")
                .navigation(fragment.getActivity(), 101);
        } else if (index == 1) {
            ARouter.getInstance().build("/lanbemex/pinLock")
                .withInt("action", 0)
                .withString("param", "")
                .navigation(fragment.getActivity(), 103);
        }
        dialog.dismiss();
    }
}
