/*
 * Prints an existing PDF file through Android's print framework by passing its bytes through
 * unchanged. onLayout reports a document with an unknown page count. onWrite streams the file to
 * the destination descriptor in 16 KB chunks, checking for cancellation between chunks, and then
 * reports all pages as written. Only the path is held, and the file is read again on each write.
 */
package app.pdf;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * PDF打印适配器。
 */
public final class PrintPdfAdapter extends PrintDocumentAdapter {

    public String filePath;

    public PrintPdfAdapter(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                               CancellationSignal cancellationSignal, LayoutResultCallback callback,
                               Bundle metadata) {
        // Cancellation is checked once, before layout starts.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            PrintDocumentInfo.Builder builder =
                    new PrintDocumentInfo.Builder("Print PDF");
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();
            PrintDocumentInfo info = builder.build();
            // The second argument tells the framework the layout changed only when the print
            // attributes differ from the previous ones.
            callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
        }
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                              CancellationSignal cancellationSignal,
                              WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;

        try {
            File file = new File(filePath);
            input = new FileInputStream(file);

            output = new FileOutputStream(destination.getFileDescriptor());
            // A 16 KB copy buffer.
            byte[] buf = new byte[16384];
            int bytesRead;

            // read returns -1 at end of file. The loop also stops early on cancel, leaving a
            // partial copy in the destination.
            while ((bytesRead = input.read(buf)) >= 0
                    && !cancellationSignal.isCanceled()) {
                output.write(buf, 0, bytesRead);
            }

            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // The whole file is written whatever ranges were requested, so every page is
                // reported.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES}); /* 表示全部页面 */
            }
        } catch (Exception e) {
            // The exception message may be null.
            callback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
