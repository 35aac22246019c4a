/*
 * Emits the children of one parent, as returned by listChildren(parentId), then completes. No
 * scheduler is set here, so the query runs on whatever thread subscribes.
 */
package app.docs;

import app.data.model.MyFile;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoadListTask implements ObservableOnSubscribe<List<MyFile>> {
    public final DocumentManager repository;
    public final int parentId;

    public LoadListTask(DocumentManager repository, int parentId) {
        this.repository = repository;
        this.parentId = parentId;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<MyFile>> emitter) {
        List<MyFile> items = repository.listChildren(parentId);
        emitter.onNext(items);
        emitter.onComplete();
    }
}
