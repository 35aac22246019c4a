package app.docs;

import app.data.model.MyFile;
import events.MyFileUpdatedEvent;

/**
 * Deletes nothing itself: it writes the item back as it stands through recentDao.insert and posts
 * MyFileUpdatedEvent.
 */
public final class RemoveItemTask implements rd.d_2<Boolean> {
    public final DocumentManager repository;
    public final MyFile item;

    public RemoveItemTask(DocumentManager repository, MyFile item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final void a(rd.c_2<Boolean> emitter) {
        repository.database.recentDao.insert(item);

        hk.b_2.b().f(new MyFileUpdatedEvent(item));

        yd.d_2.a_2<Boolean> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(true);
        createEmitter.c();
    }
}
