/*
 * Groups a PDFView with a BottomNavigationView, a Toolbar and a TextView named for the page
 * number, all stored by the constructor in public final fields. getRoot returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class PdfViewerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This class only stores the TextView; any page-number text must be set by the code that uses
   * the binding.
   */
  @NonNull
  public final TextView pageNumberText;

  public PdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull PDFView pdfView,
      @NonNull Toolbar toolbar, @NonNull TextView pageNumberText) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.pageNumberText = pageNumberText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
