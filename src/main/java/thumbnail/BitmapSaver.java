/*
 * save is the one writer: saveThumbnail renders page 0 into a bitmap and hands it to save with
 * recycle on. isProtected works separately, through iText's PdfReader instead of Pdfium, and
 * shares no state with the other two.
 */
package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves bitmaps as PNG files and makes PDF thumbnails. */
public final class BitmapSaver {

    /** Longest side of a thumbnail, in pixels. */
    private static final int THUMBNAIL_SIZE = 400;

    /** A PDF's page count, as read by DocumentManager. */
    public static final class PageCount {
        /**
         * Stays 0 until a reader sets it.
         */
        public int count;
    }

    private BitmapSaver() {
    }

    /** Writes bitmap to file as PNG, recycling it afterwards when recycle is set. */
    public static boolean save(Context context, Bitmap bitmap, File file, boolean recycle) {
        // Missing parent folders are made first; if that fails, FileOutputStream throws and save
        // returns false.
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        boolean saved;
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false when it
            // cannot encode.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        // Recycling happens on failure too, so a caller that passed recycle true must not use the
        // bitmap afterwards.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }

    /**
     * Renders the first page of the PDF at pdfUri (opened with password, which may be null) on
     * white into out. Returns out's path, or null when the PDF cannot be opened or rendered.
     */
    public static String saveThumbnail(Context context, File out, Uri pdfUri, String password) {
        PdfiumCore core = new PdfiumCore(context);
        PdfDocument document = null;
        try {
            // A missing or unreadable Uri throws here and ends in the catch below with null.
            ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(pdfUri, "r");
            // A wrong or missing password makes this throw, leaving document null so finally skips
            // closing.
            document = core.newDocument(fd, password);
            // Page 0 is opened before its size is read or it is rendered; the calls below all work
            // on it.
            core.openPage(document, 0);
            int width = core.getPageWidthPoint(document, 0);
            int height = core.getPageHeightPoint(document, 0);
            if (width <= 0 || height <= 0) {
                // A page with no size yields no thumbnail; finally still closes the document.
                return null;
            }
            // Thumbnails are only shrunk. Example: 612 by 792 points gives scale 400/792, about
            // 0.505, so 309 by 400; a 300 by 200 page keeps scale 1.
            float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(width, height));
            // The floor of 1 keeps extreme shapes valid: 10000 by 1 gives 400 by 0 before it, 400
            // by 1 after.
            int w = Math.max(1, Math.round(width * scale));
            int h = Math.max(1, Math.round(height * scale));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // A new ARGB_8888 bitmap is transparent; filling it white first makes transparent
            // parts of the page show white.
            bitmap.eraseColor(Color.WHITE);
            core.renderPageBitmap(document, bitmap, 0, 0, 0, w, h);
            // recycle true frees the bitmap here whether or not the write succeeds.
            return save(context, bitmap, out, true) ? out.getAbsolutePath() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (document != null) {
                core.closeDocument(document);
            }
        }
    }

    /** True when the PDF at path cannot be opened without a password. */
    public static boolean isProtected(String path) {
        PdfReader reader = null;
        try {
            // Opening without a password is the whole test; the reader is closed in finally either
            // way.
            reader = new PdfReader(path);
            return false;
        } catch (BadPasswordException e) {
            return true;
        } catch (IOException e) {
            // A missing or unreadable file is reported as not protected; exceptions other than
            // IOException still propagate.
            return false;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
}
