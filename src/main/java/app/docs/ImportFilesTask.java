/*
 * Imports a batch of files into the library: each source gets a managed path, is copied, moved or
 * kept in place according to mode, may get a thumbnail, and is saved as a record under parentId.
 * One created event carrying every imported record is posted after the loop, and the same list is
 * emitted. The single password is used for every file's thumbnail and page count.
 */
package app.docs;

import android.net.Uri;

import event.MyFileCreatedEvent;

import com.blankj.utilcode.util.FileUtils;

import app.data.model.FileType;
import app.data.model.MyFile;

import thumbnail.BitmapSaver;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class ImportFilesTask implements ObservableOnSubscribe<List<MyFile>> {
    public final DocumentManager manager;
    public final List paths;
    public final List names;
    public final int mode;
    public final String password;
    public final int parentId;

    public ImportFilesTask(DocumentManager manager, List paths, List names, int mode, String password, int parentId) {
        this.manager = manager;
        this.paths = paths;
        this.names = names;
        this.mode = mode;
        this.password = password;
        this.parentId = parentId;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<MyFile>> emitter) {
        ArrayList<MyFile> imported = new ArrayList<>();
        for (int i = 0; i < this.paths.size(); i++) {
            File file = new File((String) this.paths.get(i));
            // With names null or empty the source file name is used; otherwise names must be at
            // least as long as paths, since it is read by index.
            String name = (this.names == null || this.names.size() == 0) ? file.getName() : (String) this.names.get(i);
            String extension = FileUtils.getFileExtension(name);
            // The extension comes from the display name rather than the source path, and it
            // decides both the file type and the stored extension.
            FileType fileType = FileType.parser.parse(extension);
            File newMyFile = this.manager.newMyFile(extension);
            // Mode 2 copies the source, mode 3 moves it, mode 1 keeps it in place.
            int mode = this.mode;
            if (mode == 2) {
                FileUtils.copy(file, newMyFile);
            } else if (mode == 3) {
                FileUtils.move(file, newMyFile);
            } else if (mode == 1) {
                newMyFile = file;
            }
            String thumbnail;
            // The switch is on ordinal, so it depends on the declaration order in FileType and
            // reordering the enum changes which types get a thumbnail. Ordinal 1 uses the stored
            // file itself; ordinal 5 renders a thumbnail from the source path, or from the stored
            // file when the source was moved.
            switch (fileType.ordinal()) {
                case 1:
                    thumbnail = newMyFile.getAbsolutePath();
                    break;
                case 5:
                    thumbnail = BitmapSaver.saveThumbnail(this.manager.context, this.manager.newThumbnailFile(), Uri.fromFile(mode == 3 ? newMyFile : file), this.password);
                    break;
                default:
                    thumbnail = null;
                    break;
            }
            Date date = new Date(System.currentTimeMillis());
            // buildItem counts pages from the stored path, which in mode 1 is the source file
            // itself.
            MyFile myFile = this.manager.buildItem(0, this.parentId, System.currentTimeMillis(),
                    -1, name, fileType, extension, 0, "", thumbnail,
                    newMyFile.getAbsolutePath(), 0, this.password, date, date);
            // The parent count is raised once per file, before saving; importing 3 files into a
            // folder with childCount 2 leaves it at 5.
            this.manager.incrementParentCount(myFile);
            myFile.id = (int) this.manager.database.recentDao.save(myFile);
            imported.add(myFile);
        }
        EventBus.getDefault().post(new MyFileCreatedEvent(imported));
        emitter.onNext(imported);
        emitter.onComplete();
    }
}
