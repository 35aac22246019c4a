package app.docs;

import event.MyFileIdsDeletedEvent;

import app.data.model.MyRecentFile;

import java.util.ArrayList;
import java.util.List;

public final class DeleteAllTask implements rd.d_2<Integer> {
    public final DocumentManager manager;

    public DeleteAllTask(DocumentManager manager) {
        this.manager = manager;
    }

    /**
     * Clears every settingsDao record and reports their myFileId values in the ids event. Emits
     * how many records existed. MyFile rows and files on disk are left in place.
     */
    @Override
    public final void a(rd.c_2<Integer> emitter) {
        List<MyRecentFile> all = this.manager.database.settingsDao.getAll();
        ArrayList<Integer> ids = new ArrayList<>();
        for (MyRecentFile myRecentFile : all) {
            ids.add(myRecentFile.myFileId);
        }
        this.manager.database.settingsDao.deleteAll();
        hk.b_2.b().f(new MyFileIdsDeletedEvent(ids));
        yd.d_2.a_2<Integer> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(all.size());
        createEmitter.c();
    }
}
