/*
 * Groups the views of a camera screen under one ConstraintLayout root: a CameraView, a camera
 * button, three images, a list, a timer text and a VerticalRangeSeekBar named zoomSeekBar. Each
 * view is passed in already built and kept in a final field. Nothing here finds, inflates or
 * configures them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.nornezo.lib.widget.AlphaTextView;
import com.otaliastudios.cameraview.CameraView;

public final class CameraRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlphaTextView cameraButton;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final VerticalRangeSeekBar zoomSeekBar;

  /**
   * icon, imageView and imgClose are all ImageView and sit next to each other in the parameter
   * list. Passing them in the wrong order still compiles, and each field then points at the wrong
   * image.
   */
  public CameraRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaTextView cameraButton, @NonNull CameraView cameraView, @NonNull ImageView icon,
      @NonNull ImageView imageView, @NonNull ImageView imgClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTimer, @NonNull VerticalRangeSeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cameraView = cameraView;
    this.icon = icon;
    this.imageView = imageView;
    this.imgClose = imgClose;
    this.recyclerView = recyclerView;
    this.tvTimer = tvTimer;
    this.zoomSeekBar = zoomSeekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
