/*
 * Handles taps on the PDF side: looks up the page-anchored doodle item under the touch with
 * findDoodleItemAt and passes it, or null, to onDoodleTapped, then returns false so the tap counts
 * as not handled.
 */
package com.nornezo.lanbemex.activity.pdf.widget;

import android.view.MotionEvent;

import app.pdf.PdfDoodleItem;

import com.github.barteksc.pdfviewer.listener.OnTapListener;

public final class PdfDoodleTapListener implements OnTapListener {
    public final PdfDoodleView doodleView;

    public PdfDoodleTapListener(PdfDoodleView doodleView) {
        this.doodleView = doodleView;
    }

    @Override
    public final boolean onTap(MotionEvent motionEvent) {
        PdfDoodleItem doodleItem = PdfDoodleView.findDoodleItemAt(doodleView, motionEvent);

        PdfDoodleView.PdfDoodleViewListener viewListener = doodleView.getViewListener();
        if (viewListener != null) {
            viewListener.onDoodleTapped(doodleItem);
        }
        return false;
    }
}
