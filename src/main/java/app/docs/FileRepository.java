package app.docs;

import app.data.model.Signature;
import app.room.DaoHolder;
import events.SignaturesDeletedEvent;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import storage.Clock;

/**
 * Holds signatures: their files go through storage and their rows through database.fileDao. A
 * shared instance is available from getInstance.
 */
public final class FileRepository {
    public DaoHolder database;
    public Clock storage;

    public final rd.b_2<List<Signature>> deleteItems(List<Signature> items) {
        rd.d_2<List<Signature>> source = emitter -> {
            // Files are deleted before rows. If a deleteFile call throws, no rows are removed and
            // no event is posted.
            for (Signature item : items) {
                storage.deleteFile(item.path);
            }

            database.fileDao.deleteAll(items.toArray(new Signature[0]));

            hk.b_2.b().f(
                    new SignaturesDeletedEvent(items)
            );
            yd.d_2.a_2<List<Signature>> createEmitter = (yd.d_2.a_2) emitter;
            createEmitter.e(items);
            createEmitter.c();
        };
        return new yd.d_2<>(source).k(fe.a_2.b);
    }

    public final rd.b_2<List<Signature>> loadAll() {
        return rd.b_2.e((rd.d_2<List<Signature>>) emitter -> {
            List<Signature> result = database.fileDao.getAll();
            for (Signature s : result) {
            }
            yd.d_2.a_2<List<Signature>> createEmitter = (yd.d_2.a_2) emitter;
            createEmitter.e(result);
            createEmitter.c();
        }).k(fe.a_2.b);
    }

    public static FileRepository instance;
    public FileRepository() {
        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static FileRepository getInstance() {
        if (instance == null) {
            instance = new FileRepository();
        }

        return instance;
    }
}
