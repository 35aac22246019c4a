/*
 * Clears every recent-file record in one run when subscribed, posts the affected file ids on the
 * event bus and emits how many records were removed.
 */
package app.docs;

import event.MyFileIdsDeletedEvent;

import app.data.model.MyRecentFile;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class DeleteAllTask implements ObservableOnSubscribe<Integer> {
    public final DocumentManager manager;

    public DeleteAllTask(DocumentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        // Records are read before deleteAll so their file ids and the emitted count survive the
        // wipe; the count is this list's size before the delete.
        List<MyRecentFile> all = this.manager.database.settingsDao.getAll();
        ArrayList<Integer> ids = new ArrayList<>();
        for (MyRecentFile myRecentFile : all) {
            ids.add(myRecentFile.myFileId);
        }
        this.manager.database.settingsDao.deleteAll();
        EventBus.getDefault().post(new MyFileIdsDeletedEvent(ids));
        emitter.onNext(all.size());
        emitter.onComplete();
    }
}
