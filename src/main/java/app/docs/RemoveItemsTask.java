/*
 * For each given item, runs the callback, saves the item and posts an update event, then emits the
 * same list.
 */
package app.docs;

import app.event.MyFileUpdatedEvent;

import app.data.model.MyFile;

import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class RemoveItemsTask implements ObservableOnSubscribe<List<MyFile>> {
    public final DocumentManager manager;
    public final List items;
    public final DocumentManager.ItemCallback listener;

    public RemoveItemsTask(DocumentManager manager, List items, DocumentManager.ItemCallback itemCallback) {
        this.manager = manager;
        this.items = items;
        this.listener = itemCallback;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<MyFile>> emitter) {
        for (MyFile myFile : (List<MyFile>) this.items) {
            // The callback runs before the save, so any change it makes to the item is written to
            // recentDao; no parent counts are touched.
            this.listener.onItemRemoved(myFile);
            this.manager.database.recentDao.save(myFile);
            EventBus.getDefault().post(new MyFileUpdatedEvent(myFile));
        }
        emitter.onNext(this.items);
        emitter.onComplete();
    }
}
