// Stand-in for com.shockwave.pdfium.PdfiumCore (pdfium-android, JNI that cannot load on a JVM): page count and
// page sizes come from the real file through iText 5; pages are rendered as plain white paper.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

public class PdfiumCore {
    private final int currentDpi;

    public PdfiumCore(Context context) {
        this.currentDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The whole file is read into memory and parsed by iText here, where pdfium-android hands
        // the descriptor to native code.
        byte[] bytes = readAll(fd);
        PdfReader reader;
        try {
            reader = new PdfReader(bytes, password == null ? null : password.getBytes(StandardCharsets.UTF_8));
        } catch (BadPasswordException e) {
            throw new PdfPasswordException("Password required or incorrect password.");
        }
        try {
            int count = reader.getNumberOfPages();
            PdfDocument document = new PdfDocument();
            document.parcelFileDescriptor = fd;
            document.pageWidths = new float[count];
            document.pageHeights = new float[count];
            for (int i = 0; i < count; i++) {
                Rectangle size = reader.getPageSizeWithRotation(i + 1);
                document.pageWidths[i] = size.getWidth();
                document.pageHeights[i] = size.getHeight();
            }
            return document;
        } finally {
            reader.close();
        }
    }

    /** Reads the whole file from its start without moving or closing the caller's descriptor. */
    private static byte[] readAll(ParcelFileDescriptor fd) throws IOException {
        FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(16384);
        long position = 0;
        int read;
        while ((read = channel.read(buffer, position)) > 0) {
            out.write(buffer.array(), 0, read);
            position += read;
            buffer.clear();
        }
        return out.toByteArray();
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageWidths.length;
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        checkPage(doc, pageIndex);
        // This returns the page index itself, not a native page handle as pdfium-android does, and
        // nothing is opened.
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        checkPage(doc, index);
        // Here this and getPageHeightPoint work without openPage; pdfium-android reads the size
        // from an opened page and returns 0 for a page that was not opened first.
        return (int) doc.pageWidths[index];
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        checkPage(doc, index);
        return (int) doc.pageHeights[index];
    }

    /** Page size in pixels at the screen density, as the native call measures it. */
    public Size getPageSize(PdfDocument doc, int index) {
        checkPage(doc, index);
        return new Size((int) (doc.pageWidths[index] * currentDpi / 72), (int) (doc.pageHeights[index] * currentDpi / 72));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        checkPage(doc, pageIndex);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
    }

    public void closeDocument(PdfDocument doc) {
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
            }
            doc.parcelFileDescriptor = null;
        }
    }

    private static void checkPage(PdfDocument doc, int index) {
        if (index < 0 || index >= doc.pageWidths.length) {
            throw new IndexOutOfBoundsException("Page " + index + " of " + doc.pageWidths.length);
        }
    }
}
