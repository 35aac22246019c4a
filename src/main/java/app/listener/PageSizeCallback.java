/*
 * Holds the page-size screen for PageSizeDialog; no callback method is written here, only the
 * constructor that stores that screen.
 */
package app.listener;

import app.dialog.PageSizeDialog;

import com.nornezo.lanbemex.activity.SelectPdfPageSizeActivity;

public final class PageSizeCallback implements PageSizeDialog.Callback {
    public final SelectPdfPageSizeActivity activity;

    public PageSizeCallback(SelectPdfPageSizeActivity activity) {
        this.activity = activity;
    }
}
