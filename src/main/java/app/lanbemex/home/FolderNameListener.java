/*
 * Handles the new-folder name dialog. Confirming asks the document manager to create a folder
 * under the fragment's current parent and passes the result to a CreateFolderObserver. Cancelling
 * does nothing.
 */
package app.lanbemex.home;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class FolderNameListener implements DialogHelper.InputCallback {

    public final MyFilesFragment fragment;

    public FolderNameListener(MyFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(MaterialDialog dialog, String folderName) {
        DocumentManager.getInstance().createFolder(
                        fragment.getCurrentParentId(), folderName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateFolderObserver(folderName, fragment));
    }

    @Override
    public final void onCancel(MaterialDialog dialog) {
    }
}
