/*
 * Holds typed references to the views of one inflated camera layout, so callers reach the preview,
 * the buttons, the list, the title and the zoom bar without searching the view tree. The
 * constructor only stores what it is given: finding each child and checking that it exists is left
 * to whoever builds the binding. getRoot returns the top ConstraintLayout, which is the view the
 * ViewBinding contract expects callers to attach as the screen's content.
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
import com.otaliastudios.cameraview.CameraView;

/**
 * The camera screen: the preview, capture, close and flash buttons, the strip of photo types with
 * the chosen type's prompt above it, and the zoom bar.
 */
public final class TakeOnePhotoBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final CameraView cameraView;
    @NonNull public final ImageView captureButton;
    @NonNull public final TextView skipButton;
    @NonNull public final ImageView galleryButton;
    @NonNull public final ImageView flashButton;
    @NonNull public final RecyclerView thumbnailList;
    @NonNull public final TextView titleView;
    @NonNull public final VerticalRangeSeekBar zoomSeekBar;

    /**
     * No argument is checked here; the NonNull marks record the contract that callers must keep,
     * and every reference is stored as passed.
     */
    public TakeOnePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
            @NonNull ImageView captureButton, @NonNull TextView skipButton, @NonNull ImageView galleryButton,
            @NonNull ImageView flashButton, @NonNull RecyclerView thumbnailList, @NonNull TextView titleView,
            @NonNull VerticalRangeSeekBar zoomSeekBar) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.captureButton = captureButton;
        this.skipButton = skipButton;
        this.galleryButton = galleryButton;
        this.flashButton = flashButton;
        this.thumbnailList = thumbnailList;
        this.titleView = titleView;
        this.zoomSeekBar = zoomSeekBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Always the same object passed in as rootView, never a newly made view.
        return rootView;
    }
}
