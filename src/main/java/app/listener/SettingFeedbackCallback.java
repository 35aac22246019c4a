/*
 * Receives the text from the settings feedback dialog. It either mails the text, with a subject
 * built from the app name, or shows an error toast when the text is too short.
 */
package app.listener;

import android.text.TextUtils;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.SettingActivity;
import com.nornezo.lib.util.MiscUtil;

import feedback.FeedbackDialog;
import logging.PageLogger;
import toast.ToastUtil;

public final class SettingFeedbackCallback implements FeedbackDialog.Builder.FeedbackCallback {
    public final SettingActivity settingActivity;

    public SettingFeedbackCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFeedbackText(String feedback) {
        // feedback needs at least 20 characters before it is mailed
        if (!TextUtils.isEmpty(feedback) && feedback.length() >= 20) {
            // PageLogger.record runs only on the accepted path, just before the mail is composed.
            PageLogger.record();
            MiscUtil.sendMailToUs(settingActivity,
                    String.format("Feedback to %s", settingActivity.getString(R.string.app_name)),
                    feedback);
        } else {
            // Null, empty or 19-character text all end here, and nothing is sent.
            ToastUtil.error(settingActivity, settingActivity.getString(R.string.dv),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
