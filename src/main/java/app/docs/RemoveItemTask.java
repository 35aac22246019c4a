/*
 * Writes the item's current state back through recentDao.insert, posts MyFileUpdatedEvent with it
 * and emits true. No row or file is deleted here; whatever the caller changed on item is what gets
 * stored.
 */
package app.docs;

import app.data.model.MyFile;
import app.event.MyFileUpdatedEvent;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class RemoveItemTask implements ObservableOnSubscribe<Boolean> {
    public final DocumentManager repository;
    public final MyFile item;

    public RemoveItemTask(DocumentManager repository, MyFile item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        repository.database.recentDao.insert(item);

        EventBus.getDefault().post(new MyFileUpdatedEvent(item));

        emitter.onNext(true);
        emitter.onComplete();
    }
}
