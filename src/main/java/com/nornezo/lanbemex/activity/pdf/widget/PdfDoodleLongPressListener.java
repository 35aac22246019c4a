/*
 * Handles long presses on the PDF side: finds the page-anchored doodle item under the touch with
 * PdfDoodleView.findDoodleItemAt and hands it, or null when nothing is hit, to onDoodleItemFocused
 * when a view listener is set.
 */
package com.nornezo.lanbemex.activity.pdf.widget;

import android.view.MotionEvent;

import app.pdf.PdfDoodleItem;

import com.github.barteksc.pdfviewer.listener.OnLongPressListener;

public final class PdfDoodleLongPressListener implements OnLongPressListener {
    public final PdfDoodleView doodleView;

    public PdfDoodleLongPressListener(PdfDoodleView doodleView) {
        this.doodleView = doodleView;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        PdfDoodleItem doodleItem = PdfDoodleView.findDoodleItemAt(doodleView, motionEvent);

        PdfDoodleView.PdfDoodleViewListener viewListener = doodleView.getViewListener();
        if (viewListener != null) {
            viewListener.onDoodleItemFocused(doodleItem);
        }
    }
}
