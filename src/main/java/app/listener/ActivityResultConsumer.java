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
        // kind 0 needs an ExitConfirmActivity owner and a Boolean result; any other kind needs a
        // CreatePdfSettingsActivity, otherwise the casts throw.
        switch (this.kind) {
            case 0:
                ExitConfirmActivity.onAdClosed((ExitConfirmActivity) this.owner, (Boolean) obj);
                return;
            default:
                CreatePdfSettingsActivity.handleCreateResult((CreatePdfSettingsActivity) this.owner);
                return;
        }
    }
}
