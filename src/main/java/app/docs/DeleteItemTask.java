/*
 * Removes the recent-file record of one file when subscribed, posts its id on the event bus as a
 * one-element list, and emits 1.
 */
package app.docs;

import event.MyFileIdsDeletedEvent;

import app.data.model.MyRecentFile;

import java.util.ArrayList;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class DeleteItemTask implements ObservableOnSubscribe<Integer> {
    public final DocumentManager manager;
    public final MyRecentFile item;

    public DeleteItemTask(DocumentManager manager, MyRecentFile myRecentFile) {
        this.manager = manager;
        this.item = myRecentFile;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(this.item.myFileId);
        // The single id goes through the same array-based deleteByIds and id-list event that bulk
        // deletes use; 1 is emitted whatever the DAO actually removed.
        this.manager.database.settingsDao.deleteByIds((Integer[]) ids.toArray(new Integer[0]));
        EventBus.getDefault().post(new MyFileIdsDeletedEvent(ids));
        emitter.onNext(1);
        emitter.onComplete();
    }
}
