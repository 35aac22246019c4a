/*
 * Opens the page-size picker through the router from CreatePdfSettingsActivity, passing the
 * current page size name under "selected", and asks for a result with request code 10002, shared
 * with PdfSettingPageSizeClickListener.
 */
package app.pdf.callbacks;

import android.view.View;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public final class SettingsPageSizeClickListener implements View.OnClickListener {
  public final CreatePdfSettingsActivity activity;

  public SettingsPageSizeClickListener(CreatePdfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ARouter.getInstance()
        .build("/lanbemex/selectPdfPageSize")
        .withString("selected", activity.settings.pageSizeItemName)
        .navigation(activity, 10002);
  }
}
