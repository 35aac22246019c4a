/*
 * Receives the PdfSettings chosen on the settings screen and launches PDF creation with them
 * through the owner's createPdfLauncher, passing along the owner's pendingIndex. A null value is
 * ignored.
 */
package app.pdf.callbacks;

import androidx.activity.result.ActivityResultLauncher;

import app.listener.ConsumerDispatcher;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;

import java.util.function.Consumer;

public final class PdfSettingsConsumer implements Consumer {
    public final CreatePdfLaunchers owner;

    public PdfSettingsConsumer(CreatePdfLaunchers launchers) {
        owner = launchers;
    }

    @Override
    public final void accept(Object o) {
        CreatePdfLaunchers owner = this.owner;
        PdfSettings settings = (PdfSettings) o;
        if (settings != null) {
            ActivityResultLauncher<CreatePdfActivity.Request> launcher = owner.createPdfLauncher;
            if (launcher == null) {
                // An unset launcher makes this call throw UninitializedPropertyAccessException, so
                // the throw null after it is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("createPdfLauncher");
                throw null;
            }
            launcher.launch(new CreatePdfActivity.Request(owner.pendingIndex, settings, new ConsumerDispatcher(owner, 1)));
        }
    }
}
