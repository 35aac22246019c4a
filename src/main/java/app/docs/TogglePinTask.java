/*
 * Flips an item's pin state through topIndex, saves it and emits true.
 */
package app.docs;

import app.data.model.MyFile;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TogglePinTask implements ObservableOnSubscribe<Boolean> {
    public final DocumentManager manager;
    public final MyFile item;

    public TogglePinTask(DocumentManager manager, MyFile myFile) {
        this.manager = manager;
        this.item = myFile;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Unpinning clears topIndex and moves sortIndex to now; pinning stamps topIndex with now
        // and keeps sortIndex.
        if (this.item.isPinned()) {
            this.item.topIndex = 0L;
            this.item.sortIndex = System.currentTimeMillis();
        } else {
            this.item.topIndex = System.currentTimeMillis();
        }
        this.manager.database.recentDao.save(this.item);
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
