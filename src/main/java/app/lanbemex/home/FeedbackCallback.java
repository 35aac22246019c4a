/*
 * Handles text submitted in the feedback dialog: text of at least 20 characters is mailed with a
 * subject naming the app, and shorter or empty text only shows a toast.
 */
package app.lanbemex.home;

import android.text.TextUtils;

import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;
import feedback.FeedbackDialog;
import toast.ToastUtil;

public final class FeedbackCallback implements FeedbackDialog.Builder.FeedbackListener {
  public final SettingsFragment fragment;

  public FeedbackCallback(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFeedbackSubmitted(String feedback) {
    // isEmpty also covers null, so length() is reached only on a real string; 19 characters fail
    // and 20 pass.
    if (!TextUtils.isEmpty(feedback) && feedback.length() >= 20) {
      MiscUtil.sendMailToUs(fragment.getActivity(),
          String.format("Feedback to %s", fragment.getString(R.string.app_name)), feedback);
    } else {
      ToastUtil.normalText(fragment.getContext(), fragment.getString(R.string.dv), 0).show();
    }
  }
}
