package app.docs;

import app.data.model.MyFile;
import app.data.model.MyRecentFile;
import app.event.RecentFileAddedEvent;
import java.sql.Date;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Records the item as just accessed. It refreshes an existing recent entry's time, or creates one
 * with a new id. Both cases are saved through insert, and RecentFileAddedEvent is posted.
 */
public final class MarkAccessedTask implements ObservableOnSubscribe<Boolean> {
    public final DocumentManager repository;
    public final MyFile item;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        MyRecentFile enter = repository.database.settingsDao.findByFileId(item.id);
        if (enter != null) {
            enter.recentTime = new Date(System.currentTimeMillis());
        } else {
            // Id 0 lets the database assign a new row id; a fixed id would replace the last entry.
            enter = new MyRecentFile(
                    0,
                    item.id,
                    new Date(System.currentTimeMillis())
            );
        }

        repository.database.settingsDao.insert(enter);
        EventBus.getDefault().post(new RecentFileAddedEvent(enter, item));

        emitter.onNext(true);
        emitter.onComplete();
    }

    public MarkAccessedTask(DocumentManager repository, MyFile item) {
        this.repository = repository;
        this.item = item;
    }
}
