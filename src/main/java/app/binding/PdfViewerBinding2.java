/*
 * Bundles the views of a PDF viewing screen so they can be passed around as one object. The
 * constructor fills every field once, and getRoot returns the ConstraintLayout root as a plain
 * View.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps an app bar, a floating action button, a PDFView, a Toolbar and the page number
 * label under a ConstraintLayout root.
 */
public final class PdfViewerBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final FloatingActionButton fab;

    @NonNull public final PDFView pdfView;

    @NonNull public final Toolbar toolbar;

    /**
     * A separate TextView with no link to pdfView in this class, so its text changes only when
     * some code sets it.
     */
    @NonNull public final TextView pageNumberView;

    /**
     * Every parameter has its own type, so swapping any two of them fails to compile.
     */
    public PdfViewerBinding2(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton fab, @NonNull PDFView pdfView, @NonNull Toolbar toolbar,
      @NonNull TextView pageNumberView) {
        this.root = root;
        this.appBar = appBar;
        this.fab = fab;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.pageNumberView = pageNumberView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
