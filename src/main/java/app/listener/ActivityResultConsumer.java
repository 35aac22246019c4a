/*
 * Routes a Consumer callback to one of two activities, chosen by the kind given at construction.
 */
package app.listener;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;

public final class ActivityResultConsumer implements Consumer {
    public final int kind;
    public final BaseActivity owner;

    public ActivityResultConsumer(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    @Override
    public final void accept(Object obj) {
        // kind 0 needs an ExitConfirmActivity owner and a Boolean value; any other kind needs a
        // CreatePdfSettingsActivity owner and ignores the value. A mismatched owner fails with a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((ExitConfirmActivity) this.owner).onAdClosed((Boolean) obj);
                return;
            default:
                CreatePdfSettingsActivity.callSuperOnBackPressed((CreatePdfSettingsActivity) this.owner);
                return;
        }
    }
}
