/*
 * Reads every Signature row through fileDao on the subscribing thread, emits the list once and
 * completes. Unlike FileRepository.loadAll, it sets no scheduler of its own.
 */
package app.docs;

import app.data.model.Signature;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoadAllTask implements ObservableOnSubscribe<List<Signature>> {
    public final FileRepository repository;

    public LoadAllTask(FileRepository fileRepository) {
        repository = fileRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<Signature>> emitter) {
        List<Signature> list = repository.database.fileDao.getAll();
        emitter.onNext(list);
        emitter.onComplete();
    }
}
