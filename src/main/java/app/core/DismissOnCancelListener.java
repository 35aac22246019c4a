package app.core;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.a_2;

/**
 * Dismisses the stored dialog on cancel and ignores the dialog passed in.
 */
final public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final a_2 dialog;

    public DismissOnCancelListener(a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
    }
}
