/*
 * Empty click handler used as the watermark dialog's cancel button, so cancelling changes nothing.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
