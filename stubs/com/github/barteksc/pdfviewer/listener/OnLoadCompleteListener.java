// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (the app's android-pdf-viewer fork).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
