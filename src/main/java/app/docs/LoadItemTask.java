/*
 * Duplicates an item and emits the new MyFile. Folders go through copyFolder and every other type
 * through copyFile, and both are given item.parentId, so the copy targets the same parent.
 */
package app.docs;

import app.data.model.FileType;
import app.data.model.MyFile;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoadItemTask implements ObservableOnSubscribe<MyFile> {
    public final DocumentManager repository;
    public final MyFile item;

    @Override
    public final void subscribe(ObservableEmitter<MyFile> emitter) {
        MyFile result;
        if (!item.fileType.equals(FileType.FOLDER)) {
            result = repository.copyFile(item, item.parentId);
        } else {
            result = repository.copyFolder(item, item.parentId);
        }

        emitter.onNext(result);
        emitter.onComplete();
    }

    public LoadItemTask(DocumentManager repository, MyFile item) {
        this.repository = repository;
        this.item = item;
    }
}
