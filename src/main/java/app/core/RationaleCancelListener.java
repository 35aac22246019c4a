/*
 * Negative button of the rationale dialog: it answers the pending PermissionUtils request with
 * again(false), then dismisses the dialog if one was passed.
 */
package app.core;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;

final public class RationaleCancelListener implements DialogInterface.OnClickListener {
    public final PermissionUtils.OnRationaleListener.ShouldRequest token;

    public RationaleCancelListener(PermissionUtils.OnRationaleListener.ShouldRequest token) {
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Called before the null check, so the token is answered even without a dialog.
        token.again(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
