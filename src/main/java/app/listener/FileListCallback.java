/*
 * Fills ChooseMyFileActivity's adapter with one folder's listing when subscribed as an RxJava
 * source, then emits Boolean.TRUE once as a signal that the list is ready. The folder id picks the
 * view: -2 shows only the root item, -1 lists the root's children, and any other id lists the
 * children of that folder. Type and id filters from the activity are applied to files but not to
 * folders. subscribe always casts the host to ChooseMyFileActivity, so it needs an instance built
 * with that constructor.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ChooseMyFileActivity;

import app.dialog.FileOptionsSheet;
import app.docs.DocumentManager;
import app.lanbemex.home.MyFilesFragment;
import app.data.model.FileType;
import app.data.model.MyFile;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import java.util.List;

/**
 * Built with the host screen, a folder id and an optional folder object; subscribe reads all
 * three.
 */
public final class FileListCallback implements ObservableOnSubscribe, FileOptionsSheet.OptionsCallback {
    /**
     * Declared as Object because either constructor may store a different host type.
     */
    public final Object host;
    public final int folderId;
    public final MyFile folder;
    
    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        final ChooseMyFileActivity chooseMyFileActivity = (ChooseMyFileActivity)host;
        final int folderId = this.folderId;
        final MyFile childFolderFile = folder;
        int DEFAULT_ID = ChooseMyFileActivity.DEFAULT_ID;
        // -2 clears currentFolder and shows the root item as the only entry, so the user can step
        // into it.
        if (folderId == -2) {
            chooseMyFileActivity.currentFolder = null;
            final MyFile rootFolderFile = DocumentManager.getInstance().getRootItem();
            chooseMyFileActivity.adapter.files.clear();
            chooseMyFileActivity.adapter.addFile(rootFolderFile);
        }
        else {
            MyFile childFolderFile2;
            // -1 makes the root the current folder; its children are then listed with id -1.
            if (folderId == -1) {
                childFolderFile2 = DocumentManager.getInstance().getRootItem();
            }
            else {
                childFolderFile2 = childFolderFile;
                // A folder passed to the constructor takes precedence; the id lookup runs only
                // when it is null.
                if (childFolderFile == null) {
                    childFolderFile2 = DocumentManager.getInstance().findItem(folderId);
                }
            }
            chooseMyFileActivity.currentFolder = childFolderFile2;
            // Children are fetched by folderId, not by the id of the folder resolved above.
            final List<MyFile> listChildren = DocumentManager.getInstance().listChildren(folderId);
            chooseMyFileActivity.adapter.files.clear();
            for (final MyFile myFile : listChildren) {
                boolean contains = true;
                // A null allowedTypes allows every type, and a null excludedIds excludes nothing.
                final boolean b = chooseMyFileActivity.allowedTypes == null || chooseMyFileActivity.allowedTypes.contains(myFile.fileType);
                if (chooseMyFileActivity.excludedIds != null && chooseMyFileActivity.excludedIds.contains(myFile.id)) {
                    contains = false;
                }
                // Folders always stay listed so they can still be opened.
                if ((!b || !contains) && !myFile.fileType.equals(FileType.FOLDER)) {
                    // Skips a file whose type is not allowed or whose id is excluded; an excluded
                    // folder is still listed.
                    continue;
                }
                chooseMyFileActivity.adapter.addFile(myFile);
            }
        }
        ((ObservableEmitter)emitter).onNext(Boolean.TRUE);
    }
    
    /**
     * Argument order differs from the other constructor: folder before id here, id before folder
     * there.
     */
    public FileListCallback(final MyFilesFragment host, final MyFile folder, final int folderId) {
        this.host = host;
        this.folder = folder;
        this.folderId = folderId;
    }
    
    public FileListCallback(final ChooseMyFileActivity host, final int folderId, final MyFile folder) {
        this.host = host;
        this.folderId = folderId;
        this.folder = folder;
    }
}
