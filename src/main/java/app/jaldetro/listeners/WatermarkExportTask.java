/*
 * Writes the watermark into the PDF as an RxJava source. The activity's watermark bitmap is
 * encoded to PNG and loaded as an iText image. Each source page is imported into a PdfSmartCopy,
 * tiled with that image by PdfTileStamp and added to a temp file. The temp file replaces the
 * source only when writing succeeded. The first page's size in the on-screen view converts the
 * preview's scale into PDF units.
 */
package app.jaldetro.listeners;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import app.docs.DocumentManager;
import app.pdf.PdfTileStamp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class WatermarkExportTask implements ObservableOnSubscribe<Boolean>  {
    public final EditWatermarkActivity activity;

    public WatermarkExportTask(EditWatermarkActivity a) { activity = a; }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        PdfTileStamp stamp = new PdfTileStamp(activity.file.path, activity.file.password);
        float imageWidth = 0;
        float imageHeight = 0;

        // pageSize is page 0 as laid out in the view; its width and height are the divisors of the
        // scale computed on the first page.
        SizeF pageSize = activity.pdfView.getPageSize(0);
        Size originalPageSize = activity.pdfView.getPdfFile().getOriginalPageSize(0);
        float pageWidth = pageSize.getWidth();
        float actualPageWidth = originalPageSize.getWidth();
        float pageHeight = pageSize.getHeight();
        float actualPageHeight = originalPageSize.getHeight();
        Bitmap mWatermarkBitmap = activity.createWatermarkBitmap();

        // Turn the rendered watermark into a rotated iText image
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless and keeps the bitmap's alpha; the quality value has no effect for
            // PNG.
            mWatermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stamp.image = Image.getInstance(stream.toByteArray());
            stream.close();
            imageWidth = stamp.image.getWidth();
            imageHeight = stamp.image.getHeight();
            // This spacing is provisional and is recomputed from the scaled size on the first
            // page.
            stamp.spacing = (int) (imageWidth / PdfTileStamp.SQRT2 + imageHeight / PdfTileStamp.SQRT2);
            stamp.image.setRotationDegrees(315f);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reaching here with no image, for example after Image.getInstance threw, ends the task
        // with an error before any temp file is created.
        if (stamp.image == null) {
            emitter.onError(new IllegalStateException("watermark image"));
            return;
        }
        Throwable failure = null;
        File outputFile = DocumentManager.getInstance().newTempFile("editpdf", "pdf");
        String outputPath = outputFile.getAbsolutePath();
        PdfReader reader = null;
        Document document = null;
        try {
            // TextUtils.isEmpty also covers null, so a null or empty password opens the source
            // without one.
            if (TextUtils.isEmpty(stamp.password)) {
                reader = new PdfReader(stamp.sourcePath);
            } else {
                reader = new PdfReader(stamp.sourcePath, stamp.password.getBytes());
            }
            int numberOfPages = reader.getNumberOfPages();
            document = new Document();
            PdfSmartCopy copy = new PdfSmartCopy(document, new FileOutputStream(outputPath));
            // The same bytes become both the user and the owner password; iText needs
            // setEncryption before document.open().
            if (!TextUtils.isEmpty(stamp.password)) {
                byte[] bytes = stamp.password.getBytes(StandardCharsets.UTF_8);
                copy.setEncryption(bytes, bytes, 2052, 2);
            }
            document.open();
            for (int i = 0; i < numberOfPages; i++) {
                // iText numbers pages from 1, so loop index i maps to page i + 1.
                PdfImportedPage importedPage = copy.getImportedPage(reader, i + 1);
                if (i == 0) {
                    // Scale the watermark from view size to the first page's PDF size
                    float importedWidth = importedPage.getRotation() != 0 && importedPage.getRotation() != 180
                            ? importedPage.getHeight() : importedPage.getWidth();
                    float importedHeight = importedPage.getRotation() != 0 && importedPage.getRotation() != 180
                            ? importedPage.getWidth() : importedPage.getHeight();
                    // For a 540x720 view and a 612x792 page, min(1.133, 1.1) = 1.1, so the image
                    // is scaled to 110%.
                    // Before the view has a size (no layout yet) the preview counts as the page itself.
                    float scale = pageWidth > 0 && pageHeight > 0
                            ? Math.min(importedWidth / pageWidth, importedHeight / pageHeight) : 1f;
                    // This block runs only for i == 0, so page 0's scale applies to every page; an
                    // image 200 wide at scale 1.1 becomes 220.
                    imageWidth *= scale;
                    imageHeight *= scale;
                    stamp.spacing = imageWidth / PdfTileStamp.SQRT2 + imageHeight / PdfTileStamp.SQRT2;
                    stamp.stepX = stamp.spacing;
                    stamp.stepY = stamp.spacing;
                    float percent = scale * 100f;
                    stamp.image.scalePercent(percent, percent);
                }
                // stamp.tile receives the copy and the imported page before addPage writes that
                // page to the output.
                stamp.tile(copy, importedPage);
                copy.addPage(importedPage);
            }
            // freeReader releases what the copy holds for this reader before the reader is closed.
            copy.freeReader(reader);
            reader.close();
            document.close();
        } catch (Throwable e) {
            e.printStackTrace();
            // A failure while reading or writing is kept here and handled after the finally block.
            failure = e;
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (document != null) {
                document.close();
            }
        }

        // A half-written copy never replaces the source.
        if (failure != null) {
            outputFile.delete();
            emitter.onError(failure);
            return;
        }
        // The result is built in a temp file and copied over the source only after writing ends.
        try {
            java.nio.file.Files.copy(outputFile.toPath(), new File(activity.file.path).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            outputFile.delete();
            emitter.onError(e);
            return;
        }
        outputFile.delete();
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
