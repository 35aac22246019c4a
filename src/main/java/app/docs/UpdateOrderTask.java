/*
 * Saves the list's current order. Each unpinned item gets sortIndex size - i, so a four-item list
 * yields 4, 3, 2 and 1, while pinned items get 0. Each item is written through recentDao.insert
 * before true is emitted.
 */
package app.docs;

import app.data.model.MyFile;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class UpdateOrderTask implements ObservableOnSubscribe<Boolean> {
    public final DocumentManager repository;
    public final List list;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        for (int i = 0; i < list.size(); i++) {
            MyFile item = (MyFile) list.get(i);
            item.sortIndex = item.isPinned() ? 0L : list.size() - i;
            repository.database.recentDao.insert(item);
        }

        emitter.onNext(true);
        emitter.onComplete();
    }

    public UpdateOrderTask(DocumentManager repository, List list) {
        this.repository = repository;
        this.list = list;
    }
}
