package app.docs;

import app.data.model.MyFile;

public final class TogglePinTask implements rd.d_2<Boolean> {
    public final DocumentManager manager;
    public final MyFile item;

    public TogglePinTask(DocumentManager manager, MyFile myFile) {
        this.manager = manager;
        this.item = myFile;
    }

    /**
     * Unpinning clears topIndex and moves sortIndex to now. Pinning stamps topIndex with the
     * current time and keeps sortIndex. No event is sent.
     */
    @Override
    public final void a(rd.c_2<Boolean> emitter) {
        if (this.item.isPinned()) {
            this.item.topIndex = 0L;
            this.item.sortIndex = System.currentTimeMillis();
        } else {
            this.item.topIndex = System.currentTimeMillis();
        }
        this.manager.database.recentDao.save(this.item);
        yd.d_2.a_2<Boolean> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(Boolean.TRUE);
        createEmitter.c();
    }
}
