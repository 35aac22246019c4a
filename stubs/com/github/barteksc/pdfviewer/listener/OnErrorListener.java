// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener (the app's android-pdf-viewer fork).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
