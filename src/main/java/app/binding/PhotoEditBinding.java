package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The image watermark screen (WatermarkActivity): watermark text, the image preview, the colour list,
 * transparency and size seek bars, a toolbar and a title.
 */
public final class PhotoEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar transparencySeekBar;

  @NonNull
  public final SeekBar sizeSeekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * transparencySeekBar and sizeSeekBar share a type. A swapped call still compiles, so keep the
   * parameter order.
   */
  public PhotoEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText textInput,
      @NonNull PhotoView photoView, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar transparencySeekBar, @NonNull SeekBar sizeSeekBar, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.photoView = photoView;
    this.recyclerView = recyclerView;
    this.transparencySeekBar = transparencySeekBar;
    this.sizeSeekBar = sizeSeekBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
