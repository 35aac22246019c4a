/*
 * Checks the two gap values typed into a GapInputDialog and writes them into the PDF settings of
 * the activity behind the listener. Parse errors, out-of-range values and a listener of the wrong
 * type all end in the same short toast.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;

import app.pdf.callbacks.SettingsGapCheckListener;
import toast.ToastUtil;

public final class ImageGapClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the typed text through its binding. It is distinct from the DialogInterface
     * parameter of onClick, which has the same name.
     */
    public final GapInputDialog dialog;
    public final GapInputDialog.GapInputListener listener;
    public final Context context;

    public ImageGapClickListener(GapInputDialog dialog, GapInputDialog.GapInputListener listener, Context context) {
        this.dialog = dialog;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener there is nowhere to store the values, so the dialog only closes.
        if (listener == null) {
            dialog.dismiss();
            return;
        }
        try {
            float hGap = Float.parseFloat(this.dialog.binding.input1.getText().toString());
            float vGap = Float.parseFloat(this.dialog.binding.input2.getText().toString());
            // Out-of-range gaps are reported the same way as unparsable input
            if (hGap < 20f || hGap > 200 || vGap < 20f || vGap > 200) {
                // throw null raises a NullPointerException, which the catch below handles like a
                // parse failure. Both bounds are inclusive: 20 and 200 pass, while 19.5 or 250
                // leads to the toast.
                throw null;
            }
            // listener must be a SettingsGapCheckListener.SettingsCallback. Any other type fails the cast and
            // ends in the same toast.
            CreatePdfSettingsActivity activity = ((SettingsGapCheckListener.SettingsCallback) listener).owner.activity;
            PdfSettings settings = activity.settings;
            settings.hasGap = true;
            settings.hImageGap = hGap;
            settings.vImageGap = vGap;
            // Called after all three settings fields change so the activity's views show the new
            // gaps.
            activity.refreshSettingsViews();
        } catch (Throwable e) {
            ToastUtil.makeText(context, context.getString(R.string.h7), Toast.LENGTH_SHORT).show();
        }
    }
}
