/*
 * Works as an RxJava ObservableOnSubscribe: when subscribed, it writes the signature through the
 * repository's file DAO, then emits TRUE and completes, on whichever thread the subscription runs.
 */
package app.docs;

import app.data.model.Signature;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Writes a changed signature row back; the insert replaces the row with the same id.
 */
public final class UpdateSignatureTask implements ObservableOnSubscribe<Boolean> {
    public final FileRepository repository;
    public final Signature signature;

    public UpdateSignatureTask(FileRepository repository, Signature signature) {
        this.repository = repository;
        this.signature = signature;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Signature goes through the MyFile upsert; if this throws, Observable.create routes the
        // error to onError and TRUE is never emitted.
        repository.database.fileDao.insert(signature);
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
