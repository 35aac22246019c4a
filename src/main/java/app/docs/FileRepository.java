/*
 * Holds signature data. deleteItems removes each signature's stored file, then its rows, then
 * posts SignaturesDeletedEvent and emits the list. loadAll reads all rows, and both streams run on
 * the io scheduler. The constructor does not set database or storage, so they must be assigned
 * before either stream is subscribed.
 */
package app.docs;

import app.data.model.Signature;
import app.room.DaoHolder;
import events.SignaturesDeletedEvent;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import filestore.Clock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public final class FileRepository {
    public DaoHolder database;
    public Clock storage;

    public final Observable<List<Signature>> deleteItems(List<Signature> items) {
        ObservableOnSubscribe<List<Signature>> source = emitter -> {
            for (Signature item : items) {
                // The files are removed first. The rows are then deleted in one batch call.
                storage.delete(item.path);
            }

            database.fileDao.delete(items.toArray(new Signature[0]));

            // Posted before onNext, so event listeners run before the subscriber receives the
            // list.
            EventBus.getDefault().post(
                    new SignaturesDeletedEvent(items)
            );
            emitter.onNext(items);
            emitter.onComplete();
        };
        return new ObservableCreate<>(source).subscribeOn(Schedulers.io());
    }

    public final Observable<List<Signature>> loadAll() {
        return Observable.create((ObservableOnSubscribe<List<Signature>>) emitter -> {
            List<Signature> result = database.fileDao.getAll();
            for (Signature s : result) {
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /** Every saved signature; the same stream as loadAll. */
    public final Observable<List<Signature>> getSignatures() {
        return loadAll();
    }

    public static FileRepository instance;
    public FileRepository() {
        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    /**
     * Created on the first call and reused on later ones.
     */
    public static FileRepository getInstance() {
        if (instance == null) {
            instance = new FileRepository();
        }

        return instance;
    }
}
