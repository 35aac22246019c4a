/*
 * Checks the width and height typed into a SizeInputDialog and passes them to
 * SizeInputListener.onSizeChosen. Values that cannot be parsed or fall out of range show a short
 * toast instead.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.nornezo.lanbemex.R;

import toast.ToastUtil;

public final class SizeInputClickListener implements DialogInterface.OnClickListener {
    public final SizeInputDialog dialog;
    public final SizeInputDialog.SizeInputListener listener;
    public final Context context;

    public SizeInputClickListener(SizeInputDialog dialog, SizeInputDialog.SizeInputListener listener, Context context) {
        this.dialog = dialog;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener the values have nowhere to go, so the dialog only closes.
        if (listener == null) {
            dialog.dismiss();
            return;
        }
        try {
            float width = Float.parseFloat(this.dialog.binding.input1.getText().toString());
            float height = Float.parseFloat(this.dialog.binding.input2.getText().toString());
            // Out-of-range sizes are reported the same way as unparsable input
            if (width < 20f || width > 200 || height < 20f || height > 200) {
                // Raises a NullPointerException that the catch below turns into the toast. 20 and
                // 200 are accepted, while 10 or 300 is not.
                throw null;
            }
            // Also inside the try, so an exception thrown by the listener shows the same toast.
            listener.onSizeChosen(width, height);
        } catch (Throwable e) {
            ToastUtil.makeText(context, context.getString(R.string.h9), Toast.LENGTH_SHORT).show();
        }
    }
}
