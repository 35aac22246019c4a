package app.docs;

import app.data.model.MyFile;
import java.util.List;

/**
 * Lists the direct children of parentId, as returned by DocumentManager.listChildren.
 */
public final class LoadListTask implements rd.d_2<List<MyFile>> {
    public final DocumentManager repository;
    public final int parentId;

    public LoadListTask(DocumentManager repository, int parentId) {
        this.repository = repository;
        this.parentId = parentId;
    }

    @Override
    public final void a(rd.c_2<List<MyFile>> emitter) {
        List<MyFile> items = repository.listChildren(parentId);
        yd.d_2.a_2<List<MyFile>> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(items);
        createEmitter.c();
    }
}
