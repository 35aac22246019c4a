/*
 * Dismisses the stored BottomSheetDialog whenever a cancel event arrives, ignoring which dialog
 * interface reported it.
 */
package app.core;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

final public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final BottomSheetDialog dialog;

    public DismissOnCancelListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Uses the field, not the parameter.
        this.dialog.dismiss();
    }
}
