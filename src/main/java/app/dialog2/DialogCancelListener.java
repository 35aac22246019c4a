/*
 * Android cancel listener that runs an optional Runnable when the dialog is cancelled; with a null
 * Runnable, cancelling runs nothing.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Runnable callback;

    public DialogCancelListener(Runnable cancelAction) {
        callback = cancelAction;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Runnable cancelAction = callback;
        if (cancelAction != null) {
            cancelAction.run();
        }
    }
}
