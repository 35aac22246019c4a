/*
 * Reports each completed doodle render to the view listener's onRenderFinished when one is set;
 * page bitmap readiness is ignored and its runnable is not run.
 */
package com.nornezo.lanbemex.activity.pdf.widget;

import android.graphics.Bitmap;

import doodle.DoodleConfig;

public final class PdfDoodleRenderCallback implements DoodleConfig {

    public final PdfDoodleView doodleView;

    public PdfDoodleRenderCallback(PdfDoodleView doodleView) {
        this.doodleView = doodleView;
    }

    @Override
    public final void onRenderComplete() {
        PdfDoodleView.PdfDoodleViewListener viewListener = doodleView.getViewListener();
        if (viewListener != null) {
            viewListener.onRenderFinished();
        }
    }

    @Override
    public final void onPageBitmapReady(Bitmap bitmap, Runnable runnable) {
    }
}
