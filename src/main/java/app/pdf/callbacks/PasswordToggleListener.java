/*
 * Drives the password switch on the PDF settings screen. Turning it on asks for a password in a
 * dialog, and turning it off clears the stored password.
 */
package app.pdf.callbacks;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;

public final class PasswordToggleListener implements SuperTextView.g {
    public final PdfSettingActivity activity;

    public PasswordToggleListener(PdfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only changes made by the user's press are handled; changes made in code are ignored.
        if (!compoundButton.isPressed()) {
            return;
        }
        if (checked) {
            // The switch is set back off at once. Only a confirmed password is stored, cancelling
            // leaves the settings as they were, and both paths refresh the screen.
            compoundButton.setChecked(false);
            DialogHelper.showPasswordDialog(activity, activity.getString(R.string.tm), activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel), new DialogHelper.InputCallback() {
                @Override
                public final void onConfirm(@NonNull MaterialDialog dialogBuilder, @NonNull String s) {
                    activity.settings.password = s;
                    activity.refreshViews();
                }

                @Override
                public final void onCancel(@NonNull MaterialDialog dialogBuilder) {
                    activity.refreshViews();
                }
            });
        } else {
            // Clearing the password is not followed by a refresh.
            activity.settings.password = null;
        }
    }
}
