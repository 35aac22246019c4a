/*
 * OK button of the go-to-settings dialog: opens this app's details screen in system settings,
 * dismisses the dialog and logs an event, without resuming PageLogger.
 */
package app.core;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;
import com.nornezo.lib.util.MiscUtil;

final public class SettingsOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 설정 창으로 이동
        PermissionUtils.launchAppDetailsSettings();

        if (dialog != null) {
            dialog.dismiss();
        }

        MiscUtil.logEvent("permission", "action", "both_setting");
    }
}
