package app.docs;

import app.data.model.Signature;
import java.util.List;

/**
 * Reads every signature row from fileDao, without checking the files on storage.
 */
public final class LoadAllTask implements rd.d_2<List<Signature>> {
    public final FileRepository repository;

    public LoadAllTask(FileRepository fileRepository) {
        repository = fileRepository;
    }

    @Override
    public final void a(rd.c_2<List<Signature>> emitter) {
        List<Signature> list = repository.database.fileDao.getAll();
        yd.d_2.a_2<List<Signature>> createEmitter = (yd.d_2.a_2) emitter;
        createEmitter.e(list);
        createEmitter.c();
    }
}
