/*
 * Cancel button of the go-to-settings dialog: resumes PageLogger, which requestCameraAndStorage
 * left paused on that path, then dismisses and logs.
 */
package app.core;

import android.content.DialogInterface;

import logging.PageLogger;

import com.nornezo.lib.util.MiscUtil;

final public class SettingsCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageLogger.resume(true);

        if (dialog != null) {
            dialog.dismiss();
        }

        MiscUtil.logEvent("permission", "action", "both_setting_cancel");
    }
}
