/*
 * Dispatches taps on the bottom bar of the create-PDF screen. Settings and signatures each open a
 * routed screen for a result, and watermark opens a dialog whose confirmation goes to
 * WatermarkCallback. Share sends the current file, and the last item reloads the preview. Every
 * branch except the reload first logs a click event.
 */
package app.pdf.callbacks;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;
import com.nornezo.lib.util.MiscUtil;

import app.dialog.WaterMarkDialog;
import app.json.JsonUtils;
import logging.PageLogger;
import com.alibaba.android.arouter.launcher.ARouter;

public final class PdfMenuItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final CreatePdfActivity activity;

  public PdfMenuItemListener(CreatePdfActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    int itemId = item.getItemId();
    switch (itemId) {
      // The current settings travel as a JSON string under "pdfSettings". Request code 10000
      // identifies this result when the settings screen returns, and 10001 does the same for
      // signatures below.
      case R.id.pi:
        MiscUtil.logClickEvent("settings_pdf");
        ARouter.getInstance()
            .build("/lanbemex/pdfSetting")
            .withString("pdfSettings", JsonUtils.toJson(activity.settings))
            .navigation(activity, 10000);
        break;
      case R.id.pk:
        MiscUtil.logClickEvent("add_sign_pdf");
        ARouter.getInstance()
            .build("/lanbemex/createPdfSigns")
            .withString("pdfSettings", JsonUtils.toJson(activity.settings))
            .navigation(activity, 10001);
        break;
      case R.id.pu:
        MiscUtil.logClickEvent("add_watermark_pdf");
        WaterMarkDialog dialog = new WaterMarkDialog(activity, new WatermarkCallback(activity));
        dialog.show();
        break;
      // Sharing uses settings.filePath, so it sends whatever file the settings currently point at.
      case R.id.pj:
        MiscUtil.logClickEvent("share_pdf");
        PageLogger.flush();
        MiscUtil.shareFile(activity, activity.settings.filePath);
        break;
      case R.id.p9:
        activity.refreshPdf();
        break;
    }
    // Returning false means the tapped item is not shown as selected, so the bar keeps acting as a
    // row of action buttons.
    return false;
  }
}
