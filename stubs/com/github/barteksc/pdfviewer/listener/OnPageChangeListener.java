// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (the app's android-pdf-viewer fork).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
