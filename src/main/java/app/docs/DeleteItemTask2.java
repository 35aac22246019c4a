/*
 * Deletes one Signature row through fileDao and emits true. Unlike FileRepository.deleteItems, it
 * leaves the stored file in place and posts no event.
 */
package app.docs;

import app.data.model.Signature;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DeleteItemTask2 implements ObservableOnSubscribe<Boolean> {
    public final FileRepository repository;
    public final Signature item;

    public DeleteItemTask2(FileRepository repository, Signature item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        repository.database.fileDao.delete(item);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
