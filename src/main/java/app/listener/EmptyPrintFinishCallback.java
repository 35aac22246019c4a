/*
 * Gives PrintHelper a finish callback that does nothing when printing ends.
 */
package app.listener;

import androidx.print.PrintHelper;

public final class EmptyPrintFinishCallback implements PrintHelper.OnPrintFinishCallback {
    public EmptyPrintFinishCallback() {
    }

    @Override
    public final void onFinish() {
    }
}
