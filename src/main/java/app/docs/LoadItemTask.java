package app.docs;

import app.data.model.FileType;
import app.data.model.MyFile;

/**
 * Duplicates an item into its own parent. Folders go through copyFolder and every other type
 * through copyFile, which returns the new copy.
 */
public final class LoadItemTask implements rd.d_2<MyFile> {
    public final DocumentManager repository;
    public final MyFile item;

    @Override
    public final void a(rd.c_2<MyFile> emitter) {
        MyFile result;
        if (!item.fileType.equals(FileType.FOLDER)) {
            result = repository.copyFile(item, item.parentId);
        } else {
            result = repository.copyFolder(item, item.parentId);
        }

        yd.d_2.a_2<MyFile> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(result);
        createEmitter.c();
    }

    public LoadItemTask(DocumentManager repository, MyFile item) {
        this.repository = repository;
        this.item = item;
    }
}
