/*
 * Shrinks a stored PDF in place and reports how many bytes were saved. subscribe answers 0 for any
 * item that is not a PDF. For a PDF, compress writes a recompressed copy to a temp file from the
 * repository, the original is deleted, the copy is moved onto the original's path, and the size
 * difference is emitted once before completion. compress keeps any password by re-encrypting the
 * output with it, and any failure inside it ends in a thrown Error.
 */
package app.docs;

import android.text.TextUtils;

import app.data.model.FileType;
import app.data.model.MyFile;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfStream;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import com.blankj.utilcode.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CompressPdfTask implements ObservableOnSubscribe<Long> {
    public final DocumentManager repository;
    public final MyFile item;

    @Override
    public final void subscribe(ObservableEmitter<Long> emitter) throws DocumentException, IOException {
        long result;
        if (!item.fileType.equals(FileType.PDF))
            result = 0;
        else {
            File f = new File(item.path);
            // Measured before the original is deleted. sizeBefore - sizeAfter can be negative when
            // the copy comes out larger, e.g. 900 - 1000 = -100.
            long sizeBefore = f.length();
            File tempFile = repository.newTempFile("compress", "pdf");
            // Runs before the delete, so when compress throws, the original file is still in
            // place.
            compress(item.path, tempFile.getAbsolutePath(), item.password);
            long sizeAfter = tempFile.length();
            FileUtils.delete(f);
            File file = FileUtils.getFileByPath(tempFile.getPath());
            File file1 = FileUtils.getFileByPath(f.getPath());
            FileUtils.move(file, file1);
            result = sizeBefore - sizeAfter;
        }

        emitter.onNext(result);
        emitter.onComplete();
    }

    private void compress(String imgPath, String newPath, String password) throws DocumentException, IOException {
        PdfReader reader = null;
        PdfStamper stamper = null;
        boolean succ = true;
        try {
            reader = !TextUtils.isEmpty(password) ? new PdfReader(imgPath, password.getBytes()) : new PdfReader(imgPath);
            stamper = new PdfStamper(reader, new FileOutputStream(newPath));

            if (!TextUtils.isEmpty(password)) {
                byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
                // The same password is both the user and the owner password, so the compressed
                // file opens with the password it had before.
                stamper.setEncryption(bytes, bytes, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            }

            PdfWriter writer = stamper.getWriter();
            writer.setCompressionLevel(PdfStream.BEST_COMPRESSION);

            reader.removeFields();
            // Pages are 1-based. With 3 pages, total is 4 and the loop visits 1, 2 and 3, writing
            // each page's content back so that its content stream is replaced.
            int total = reader.getNumberOfPages() + 1;
            for (int i = 1; i < total; i++) {
                reader.setPageContent(i, reader.getPageContent(i));
            }
            // After the rewrite, so the replaced content streams are dropped too.
            reader.removeUnusedObjects();

            try {
                stamper.setFullCompression();
                stamper.close();
            } catch (DocumentException de) {
                de.printStackTrace();
                succ = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            succ = false;
        } finally {
            if (reader != null) {
                reader.close();
            }

            if (stamper != null) {
                stamper.close();
            }
        }

        // Either catch sets this. The failure is raised only after the finally block has closed
        // the reader and the stamper.
        if (!succ) {
            throw new Error("Compress failture");
        }
    }

    public CompressPdfTask(DocumentManager repository, MyFile item) {
        this.repository = repository;
        this.item = item;
    }
}
