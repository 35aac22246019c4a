/*
 * Merges several PDF items into one new PDF file and registers it as a MyFile. Each source is
 * opened with its own password and appended through a PdfSmartCopy writer, which is encrypted with
 * the new password when one is given. A thumbnail is then rendered, and the record is built under
 * the first item's parent, counted, inserted, announced with MyFileCreatedEvent and emitted once.
 * items is a raw List whose elements are cast to MyFile.
 */
package app.docs;

import android.net.Uri;
import android.text.TextUtils;

import app.data.model.FileType;
import app.data.model.MyFile;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;
import com.itextpdf.text.pdf.PdfWriter;
import event.MyFileCreatedEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.util.Collections;
import java.util.List;
import thumbnail.BitmapSaver;
import com.blankj.utilcode.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public final class MergePdfTask implements ObservableOnSubscribe<MyFile> {
    public final DocumentManager repository;
    public final List items;
    public final String password;

    @Override
    public final void subscribe(ObservableEmitter<MyFile> emitter) throws DocumentException, IOException {
        File file3 = repository.newMyFile("pdf");
        Document document = new Document();

        FileOutputStream fileOutputStream = new FileOutputStream(file3);
        PdfSmartCopy pdfCopy = new PdfSmartCopy(document, fileOutputStream);
        if (!TextUtils.isEmpty(password)) {
            byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
            // Encryption is set before document.open, because the writer needs it before output
            // begins. The password serves as both the user and the owner password.
            pdfCopy.setEncryption(bytes, bytes, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
        }

        PdfReader reader;
        int lockedBitmark = 0;
        document.open();

        // Pages are appended in list order. freeReader releases what the writer still holds from
        // this reader, so the reader can be closed before the next one is opened.
        for (Object item : items) {
            MyFile s = (MyFile) item;
            byte[] pass = s.hasPassword() ? s.password.getBytes() : null;
            reader = new PdfReader(s.path, pass);
            pdfCopy.addDocument(reader);
            pdfCopy.freeReader(reader);
            reader.close();

            // lockedBitmark becomes 1 if any source has a non-zero locked value, and the merged
            // item stores it.
            if (s.locked != 0) {
                lockedBitmark = 1;
            }
        }

        document.close();
        String name = FileUtils.getFileNameNoExtension(file3).toLowerCase();

        String rootPath = repository.storage.getFilesPath();
        String myfileDir;
        // Joins the files path and myfile with exactly one slash: both /data/files and
        // /data/files/ give /data/files/myfile.
        if(!rootPath.endsWith("/")) {
            myfileDir = rootPath + "/" + "myfile";
        } else {
            myfileDir = rootPath + "myfile";
        }

        if (!repository.storage.exists(myfileDir)) {
            repository.storage.mkdirs(myfileDir);
        }

        File outputFile = new File(myfileDir, name.replace(".pdf", ".png"));
        BitmapSaver.saveThumbnail(repository.context, outputFile, Uri.fromFile(file3), password);

        Date time = new Date(System.currentTimeMillis());
        // The list must not be empty, because the parent id comes from its first item. The title
        // is the new file's base name plus _merge.
        MyFile output = repository.buildItem(
                0,
                ((MyFile) items.get(0)).parentId,
                System.currentTimeMillis(),
                -1,
                FileUtils.getFileNameNoExtension(file3) + "_merge",
                FileType.PDF,
                "pdf",
                0,
                "MERGE",
                outputFile.getAbsolutePath(),
                file3.getAbsolutePath(),
                lockedBitmark,
                password,
                time,
                time
        );

        repository.incrementParentCount(output);
        output.id = (int) repository.database.recentDao.insert(output);

        EventBus.getDefault().post(new MyFileCreatedEvent(Collections.singletonList(output)));

        emitter.onNext(output);
        emitter.onComplete();
    }

    public MergePdfTask(DocumentManager repository, String password, List list) {
        this.repository = repository;
        this.password = password;
        this.items = list;
    }
}
