package app.docs;

import event.MyFileUpdatedEvent;

import app.data.model.MyFile;

import java.util.List;

public final class RemoveItemsTask implements rd.d_2<List<MyFile>> {
    public final DocumentManager manager;
    public final List items;
    public final DocumentManager.ItemCallback listener;

    public RemoveItemsTask(DocumentManager manager, List items, DocumentManager.ItemCallback itemCallback) {
        this.manager = manager;
        this.items = items;
        this.listener = itemCallback;
    }

    /**
     * The callback changes each item before it is saved, so whatever it sets is what gets stored
     * and announced. The emitted list is the same instance that was passed in.
     */
    @Override
    public final void a(rd.c_2<List<MyFile>> emitter) {
        for (MyFile myFile : (List<MyFile>) this.items) {
            this.listener.onItemRemoved(myFile);
            this.manager.database.recentDao.save(myFile);
            hk.b_2.b().f(new MyFileUpdatedEvent(myFile));
        }
        yd.d_2.a_2<List<MyFile>> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(this.items);
        createEmitter.c();
    }
}
