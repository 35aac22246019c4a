/*
 * Passes each item selection change from the gesture listener on to the PdfDoodleView's current
 * PdfDoodleViewListener as onDoodleSelectionChanged, and drops the change when no listener is set.
 */
package com.nornezo.lanbemex.activity.pdf.widget;

import drawing.SelectableItem;

public final class DoodleItemForwarder implements DoodleTouchGestureListener.DoodleItemListener {


    public final PdfDoodleView doodleView;

    public DoodleItemForwarder(PdfDoodleView pdfDoodleView) {
        this.doodleView = pdfDoodleView;
    }

    public final void onItemSelectionChanged(SelectableItem item, boolean selected) {
        PdfDoodleView.PdfDoodleViewListener viewListener = doodleView.getViewListener();
        if (viewListener != null) {
            viewListener.onDoodleSelectionChanged(item, selected);
        }
    }
}
