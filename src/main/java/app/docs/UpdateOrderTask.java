package app.docs;

import app.data.model.MyFile;
import java.util.List;

/**
 * Saves the list's current order. Pinned items get sortIndex 0, and the others get size - i, so
 * with 3 items the first gets 3 and the last gets 1. Each item is written back via insert.
 */
public final class UpdateOrderTask implements rd.d_2<Boolean> {
    public final DocumentManager repository;
    public final List list;

    @Override
    public final void a(rd.c_2<Boolean> emitter) {
        for (int i = 0; i < list.size(); i++) {
            MyFile item = (MyFile) list.get(i);
            item.sortIndex = item.isPinned() ? 0L : list.size() - i;
            repository.database.recentDao.insert(item);
        }

        yd.d_2.a_2<Boolean> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(true);
        createEmitter.c();
    }

    public UpdateOrderTask(DocumentManager repository, List list) {
        this.repository = repository;
        this.list = list;
    }
}
