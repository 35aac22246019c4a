/*
 * Handles a Boolean callback by asking the fragment's pdfCreator to take a photo into the current
 * parent folder. FragmentRefreshConsumer reloads the fragment's files when that capture reports
 * back.
 */
package app.lanbemex.home;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;

public final class CreatePdfToolConsumer
implements Consumer {
    public final MyFilesFragment fragment;

    public CreatePdfToolConsumer(MyFilesFragment myFilesFragment) {
        this.fragment = myFilesFragment;
    }

    @Override
    public final void accept(Object object) {
        MyFilesFragment myFilesFragment = this.fragment;
        Boolean result = (Boolean)object;
        CreatePdfLaunchers pdfCreator = myFilesFragment.pdfCreator;
        // If pdfCreator was never assigned, Kotlin's uninitialized-property exception is thrown
        // with the name createPdfTool, and the throw null after it is never reached.
        if (pdfCreator == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("createPdfTool");
            throw null;
        }
        pdfCreator.takePhoto(myFilesFragment.getCurrentParentId(), new FragmentRefreshConsumer(myFilesFragment));
    }
}
