/*
 * Brings an existing file into the document store as a new MyFile. Depending on type, the source
 * is used in place, copied or moved. A preview path is chosen from the parsed file type, and the
 * record is built, counted in its parent, inserted, announced with MyFileCreatedEvent and emitted
 * once.
 */
package app.docs;

import android.net.Uri;

import app.data.model.FileType;
import app.data.model.MyFile;
import event.MyFileCreatedEvent;
import java.io.File;
import java.sql.Date;
import java.util.Collections;
import thumbnail.BitmapSaver;
import com.blankj.utilcode.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class ImportFileTask implements ObservableOnSubscribe<MyFile> {
    public final DocumentManager repository;
    public final String path;
    public final String name;
    public final int type;
    public final int parentId;
    public final String password;

    @Override
    public final void subscribe(ObservableEmitter<MyFile> emitter) {
        File f = new File(path);
        String ext = FileUtils.getFileExtension(f.getPath());
        FileType fileType = FileType.parser.parse(ext);
        // Named from the source extension, so the stored file keeps it, e.g. ext pdf.
        File dest = repository.newMyFile(ext);
        // type 1 keeps the source where it is, 2 copies it into dest, and 3 moves it there,
        // leaving nothing at the old path.
        switch (type) {
            case 1:
                dest = f;
                break;
            case 2: {
                FileUtils.copy(f, dest);
                break;
            }
            case 3: {
                FileUtils.move(f, dest);
                break;
            }
        }

        // ordinal 1 uses the file itself as preview, ordinal 5 gets a rendered thumbnail
        String imgPath = null;
        switch (fileType.ordinal()) {
            case 1: {
                imgPath = dest.getAbsolutePath();
                break;
            }
            case 5: {
                File imgFile = repository.newThumbnailFile();
                // password is null from the only constructor, so the thumbnail is rendered without
                // one.
                imgPath = BitmapSaver.saveThumbnail(repository.context, imgFile, Uri.fromFile(dest), password);
                break;
            }
        }

        Date time = new Date(System.currentTimeMillis());
        // When name is null, the title falls back to the source file's name. A single timestamp
        // fills both Date arguments, so a fresh item's two times are equal.
        MyFile item = repository.buildItem(
                0,
                parentId,
                System.currentTimeMillis(),
                -1,
                name != null ? name : f.getName(),
                fileType,
                ext,
                0,
                "",
                imgPath,
                dest.getAbsolutePath(),
                0,
                password,
                time,
                time
        );

        repository.incrementParentCount(item);
        // The row id returned by insert becomes item.id before the event is posted, so listeners
        // see the stored id.
        item.id = (int) repository.database.recentDao.insert(item);

        EventBus.getDefault().post(new MyFileCreatedEvent(Collections.singletonList(item)));

        emitter.onNext(item);
        emitter.onComplete();
    }

    public ImportFileTask(DocumentManager repository, String path, int type, int parentId, String name) {
        this.repository = repository;
        this.path = path;
        this.type = type;
        this.password = null;
        this.parentId = parentId;
        this.name = name;
    }
}
