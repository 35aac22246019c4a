/*
 * Subclasses DoodleView with a transparent background and adds one method that ends editing by
 * clearing the item, drawing and pending lists and redrawing.
 */
package com.nornezo.lanbemex.activity.pdf.widget;

import android.content.Context;

import cn.hzw.doodle.DoodleView;
import doodle.DoodleConfig;

/**
 * The transparent doodle layer laid over the PDF in PdfDoodleView: it has no image of its own, so
 * doodle coordinates are the view's, and strokes join the items as soon as they begin.
 */
public final class PdfDoodleLayer extends DoodleView {

    public PdfDoodleLayer(Context context, DoodleConfig config) {
        super(context, config);
        setBackgroundColor(0);
    }

    /**
     * Ends an editing session on the layer. PdfDoodleView.loadDoodleItems has just anchored every
     * item to its page, where the PDF view draws it, so the layer lets them go.
     */
    public void finishEditing() {
        // Edit mode goes off before the lists are cleared, and refresh then redraws the layer with
        // nothing on it.
        editMode = false;
        items.clear();
        drawingItems.clear();
        pendingItems.clear();
        refresh();
    }
}
