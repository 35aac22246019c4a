/*
 * Opens the page-size picker through the router, passing the current page size name under
 * "selected", and asks for a result with request code 10002, the same code
 * SettingsPageSizeClickListener uses.
 */
package app.pdf.callbacks;

import android.view.View;

import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public final class PdfSettingPageSizeClickListener implements View.OnClickListener {
  public final PdfSettingActivity activity;

  public PdfSettingPageSizeClickListener(PdfSettingActivity activity) {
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
