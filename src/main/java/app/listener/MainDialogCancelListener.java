/*
 * Dismisses the stored bottom sheet when a dialog is cancelled. It acts on the sheet it was built
 * with, not on the DialogInterface passed to onCancel.
 */
package app.listener;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MainDialogCancelListener implements DialogInterface.OnCancelListener {
    public final BottomSheetDialog dialog;

    public MainDialogCancelListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
    }
}
