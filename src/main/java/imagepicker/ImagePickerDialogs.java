/*
 * Shows an image picker over an activity. It builds a translucent dialog that matches the
 * activity's fullscreen state and inflates a layout whose root dismisses the dialog on click. It
 * then places a four-column ImageSelectorView into a container inside that layout. When the picker
 * reports a selection or a cancel, it first dismisses the dialog and then forwards the event to
 * the caller's listener, if one was given.
 */
package imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.hzw.doodle.imagepicker.ImageSelectorView;

import com.nornezo.lanbemex.R;

import java.util.List;

public final class ImagePickerDialogs {
    /**
     * 显示弹窗
     */
    public static Dialog show(Activity activity, final ImageSelectorView.b_2 listener) {
        Dialog dialog;

        // Checks the FLAG_FULLSCREEN bit of the activity window, so the dialog theme hides or
        // shows the status bar the same way.
        boolean b = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;

        if (b) {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        Window window = dialog.getWindow();
        // ADJUST_RESIZE shrinks the dialog window when the soft keyboard opens, instead of letting
        // the keyboard cover it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.show();

        final Dialog dialogRef = dialog;

        ViewGroup root = (ViewGroup) View.inflate(activity, R.layout.d6, null);
        // A click that reaches the root view dismisses the dialog without notifying the listener.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRef.dismiss();
            }
        });

        dialog.setContentView(root);


        // The inflated layout must contain this id, or addView below fails on null.
        ViewGroup vg = (ViewGroup) dialog.findViewById(R.id.jk);

        ImageSelectorView imagePicker = new ImageSelectorView(activity, new ImageSelectorView.b_2() {
            @Override
            public void a(List<String> selectePics) {
                dialogRef.dismiss();
                if (listener != null)
                    listener.a(selectePics);
            }

            @Override
            public void onCancel() {
                dialogRef.dismiss();
                if (listener != null)
                    listener.onCancel();
            }
        });

        imagePicker.setColumnCount(4);
        vg.addView(imagePicker);

        return dialog;
    }
}
