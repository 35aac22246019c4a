/*
 * Holds the ReadPdfActivity for menu-sheet callbacks; PdfPasswordCallback reads the activity and
 * its pdfInfo through this holder.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ReadPdfActivity;

import app.dialog.ReadPdfMenuSheet;

/**
 * The listener for the interface {@link ReadPdfMenuSheet.MenuListener}.
 */
public final class ReadPdfDialogListener implements ReadPdfMenuSheet.MenuListener {

    public final ReadPdfActivity activity;

    public ReadPdfDialogListener(ReadPdfActivity activity) {
        this.activity = activity;
    }
}
