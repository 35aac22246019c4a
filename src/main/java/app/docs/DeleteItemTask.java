package app.docs;

import event.MyFileIdsDeletedEvent;

import app.data.model.MyRecentFile;

import java.util.ArrayList;

public final class DeleteItemTask implements rd.d_2<Integer> {
    public final DocumentManager manager;
    public final MyRecentFile item;

    public DeleteItemTask(DocumentManager manager, MyRecentFile myRecentFile) {
        this.manager = manager;
        this.item = myRecentFile;
    }

    /**
     * Removes settingsDao records for this one myFileId only, leaving the MyFile row and its file.
     * Always emits 1, whether or not a record existed.
     */
    @Override
    public final void a(rd.c_2<Integer> emitter) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(this.item.myFileId);
        this.manager.database.settingsDao.deleteByIds((Integer[]) ids.toArray(new Integer[0]));
        hk.b_2.b().f(new MyFileIdsDeletedEvent(ids));
        yd.d_2.a_2<Integer> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(1);
        createEmitter.c();
    }
}
