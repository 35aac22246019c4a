package app.lanbemex.home;

import dialog.DialogBuilder;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import schedulers.MainScheduler;

/**
 * Creates the typed folder under the parent currently shown. The observer runs on the main thread
 * because it changes the adapter. Cancel does nothing.
 */
public final class FolderNameListener implements DialogHelper.InputCallback {

    public final MyFilesFragment fragment;

    public FolderNameListener(MyFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFolderNameEntered(DialogBuilder dialog, String folderName) {
        DocumentManager.getInstance().createFolder(
                        fragment.getCurrentParentId(), folderName)
                .observeOn(MainScheduler.getInstance())
                .subscribe(new CreateFolderObserver(folderName, fragment));
    }

    @Override
    public final void onCancelled(DialogBuilder dialog) {
    }
}
