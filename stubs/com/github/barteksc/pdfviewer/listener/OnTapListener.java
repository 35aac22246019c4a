// Stand-in for com.github.barteksc.pdfviewer.listener.OnTapListener (the app's android-pdf-viewer fork).
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
