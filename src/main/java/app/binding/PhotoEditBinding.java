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
 * Holds a text input, a PhotoView, a list, two seek bars, a toolbar and a title under one root.
 */
public final class PhotoEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * seekBarFirst and seekBarSecond share a type. A swapped call still compiles, so keep the
   * parameter order.
   */
  public PhotoEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull PhotoView photoView, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBarFirst, @NonNull SeekBar seekBarSecond, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.editText = editText;
    this.photoView = photoView;
    this.recyclerView = recyclerView;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
