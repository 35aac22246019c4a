/*
 * Handles the watermark dialog's OK button. It reads the typed text, the two seek bars and the
 * selected colour, and saves them to KV so the dialog reopens with the same values. It then
 * switches the PDF creation activity's watermark on or off, copies the values into its generator's
 * settings, and asks the activity to refresh. The activity is reached by casting the confirm
 * listener to WatermarkCallback.
 */
package app.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.pdf.PdfGenerator;
import app.pdf.callbacks.WatermarkCallback;
import toast.ToastUtil;

import com.itextpdf.text.BaseColor;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final WaterMarkDialog dialog;
    public final WaterMarkDialog.WaterMarkConfirmListener callback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(callback != null) {
            String text = this.dialog.binding.editText.getText().toString();
            // Empty text stores nothing and only shows a toast, so the previous watermark settings
            // and the activity stay as they were.
            if (!TextUtils.isEmpty(text)) {
                // secondSeekBar holds the font size and seekBar the alpha, matching the defaults
                // of 20 and 127 the dialog loads from the same keys.
                int fontSize = this.dialog.binding.secondSeekBar.getProgress();
                int fontAlpha = this.dialog.binding.seekBar.getProgress();
                KV.putString("pdf_waterMark_text", text);
                KV.putInt("pdf_waterMark_fontColor", this.dialog.fontColor);
                KV.putInt("pdf_waterMark_fontSize", fontSize);
                KV.putInt("pdf_waterMark_fontAlpha", fontAlpha);
                WaterMarkDialog.WaterMarkConfirmListener confirmListener = this.callback;
                boolean checked = this.dialog.binding.checkBox.isChecked();
                int fontColor = this.dialog.fontColor;
                // Any WaterMarkConfirmListener that is not a WatermarkCallback makes this cast
                // throw ClassCastException.
                WatermarkCallback watermarkCallback = (WatermarkCallback) confirmListener;
                // Text is already known to be non-empty here, so the checkbox alone decides.
                // Settings get the trimmed text, while KV kept the untrimmed text.
                if (checked && !TextUtils.isEmpty(text)) {
                    CreatePdfActivity activity = watermarkCallback.activity;
                    activity.pdfOptions.hasWaterMark = true;
                    PdfGenerator generator = activity.pdfGenerator;
                    String trimmed = text.trim();
                    // fontColor is a packed ARGB int, which BaseColor takes directly.
                    BaseColor color = new BaseColor(fontColor);
                    PdfSettings settings = generator.settings;
                    settings.watermarkText = trimmed;
                    settings.watermarkColor = color;
                    settings.watermarkFontSize = fontSize;
                    settings.watermarkAlpha = fontAlpha;
                } else {
                    watermarkCallback.activity.pdfOptions.hasWaterMark = false;
                }
                CreatePdfActivity activity = watermarkCallback.activity;
                int initialId = CreatePdfActivity.INITIAL_ID;
                // Runs whether the watermark was switched on or off, so the activity picks up the
                // new hasWaterMark flag either way.
                activity.onSettingsChanged();
            } else {
                ToastUtil.makeText(this.dialog.getContext(), R.string.e3, 1).show();
            }
        }
    }

    public ConfirmClickListener(WaterMarkDialog dialog, WaterMarkDialog.WaterMarkConfirmListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
