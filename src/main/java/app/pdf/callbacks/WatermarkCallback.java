/*
 * Confirmation listener for WaterMarkDialog that holds the create-PDF activity;
 * PdfMenuItemListener creates one each time the watermark item is tapped.
 */
package app.pdf.callbacks;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;

import app.dialog.WaterMarkDialog;

public final class WatermarkCallback implements WaterMarkDialog.WaterMarkConfirmListener {
  public final CreatePdfActivity activity;

  public WatermarkCallback(CreatePdfActivity activity) {
    this.activity = activity;
  }
}
