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
}
