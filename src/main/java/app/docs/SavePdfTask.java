/*
 * Records a saved PDF: renders a fresh thumbnail, then updates the record with the same file path
 * or builds a new one under parentId, saves it and posts a created event in both cases.
 */
package app.docs;

import android.net.Uri;
import android.text.TextUtils;

import com.nornezo.lanbemex.layer.data.core.PdfSettings;

import event.MyFileCreatedEvent;

import app.data.model.FileType;
import app.data.model.MyFile;

import thumbnail.BitmapSaver;

import java.io.File;
import java.sql.Date;
import java.util.Collections;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class SavePdfTask implements ObservableOnSubscribe<MyFile> {
    public final DocumentManager manager;
    public final PdfSettings settings;
    public final int parentId;

    public SavePdfTask(DocumentManager manager, PdfSettings pdfSettings, int parentId) {
        this.manager = manager;
        this.settings = pdfSettings;
        this.parentId = parentId;
    }

    @Override
    public final void subscribe(ObservableEmitter<MyFile> emitter) {
        File newThumbnailFile = this.manager.newThumbnailFile();
        BitmapSaver.saveThumbnail(this.manager.context, newThumbnailFile, Uri.fromFile(new File(this.settings.filePath)), this.settings.password);
        Date date = new Date(System.currentTimeMillis());
        // Matching by path means re-saving an existing file updates its record in place and leaves
        // parent counts alone; only a new record raises its parent's count.
        MyFile myFile = this.manager.database.recentDao.getByPath(this.settings.filePath);
        if (myFile != null) {
            myFile.pageType = this.settings.pageSizeItemName;
            // locked is 1 exactly when a non-empty password is set; a new record built below
            // starts at 0 whatever the password.
            myFile.locked = !TextUtils.isEmpty(this.settings.password) ? 1 : 0;
            myFile.password = this.settings.password;
            myFile.thumbnail = newThumbnailFile.getPath();
            myFile.updateTime = date;
        } else {
            myFile = this.manager.buildItem(0, this.parentId, System.currentTimeMillis(), -1,
                    this.settings.fileName, FileType.PDF, "pdf", 0,
                    this.settings.pageSizeItemName, newThumbnailFile.getPath(), this.settings.filePath,
                    0, this.settings.password, date, date);
            this.manager.incrementParentCount(myFile);
        }
        // In both branches the id is reassigned from save's return value.
        myFile.id = (int) this.manager.database.recentDao.save(myFile);
        EventBus.getDefault().post(new MyFileCreatedEvent(Collections.singletonList(myFile)));
        emitter.onNext(myFile);
        emitter.onComplete();
    }
}
