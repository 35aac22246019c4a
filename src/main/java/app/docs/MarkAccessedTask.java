package app.docs;

import app.data.model.MyFile;
import app.data.model.MyRecentFile;
import events.MyRecentFileUpdatedEvent;
import java.sql.Date;

/**
 * Records the item as just accessed. It refreshes an existing recent entry's time, or creates one
 * with id -1. Both cases are saved through insert, and MyRecentFileUpdatedEvent is posted.
 */
public final class MarkAccessedTask implements rd.d_2<Boolean> {
    public final DocumentManager repository;
    public final MyFile item;

    @Override
    public final void a(rd.c_2<Boolean> emitter) {
        MyRecentFile enter = repository.database.settingsDao.find(item.id);
        if (enter != null) {
            enter.recentTime = new Date(System.currentTimeMillis());
        } else {
            enter = new MyRecentFile(
                    -1,
                    item.id,
                    new Date(System.currentTimeMillis())
            );
        }

        repository.database.settingsDao.insert(enter);
        hk.b_2.b().f(new MyRecentFileUpdatedEvent(enter, item));

        yd.d_2.a_2<Boolean> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(true);
        createEmitter.c();
    }

    public MarkAccessedTask(DocumentManager repository, MyFile item) {
        this.repository = repository;
        this.item = item;
    }
}
