package app.docs;

import app.data.model.Signature;

/**
 * Removes only the database row. Unlike FileRepository.deleteItems, it leaves the signature's file
 * on storage.
 */
public final class DeleteItemTask2 implements rd.d_2<Boolean> {
    public final FileRepository repository;
    public final Signature item;

    public DeleteItemTask2(FileRepository repository, Signature item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final void a(rd.c_2<Boolean> emitter) {
        repository.database.fileDao.delete(item);
        yd.d_2.a_2<Boolean> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(true);
        createEmitter.c();
    }
}
