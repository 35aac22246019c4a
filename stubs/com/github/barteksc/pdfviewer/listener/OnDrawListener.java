// Stand-in for com.github.barteksc.pdfviewer.listener.OnDrawListener (the app's android-pdf-viewer fork).
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
