/*
 * Receives the Glide load of the image being edited in AdjustEditorActivity. On success the
 * decoded bitmap becomes the activity's working bitmap and is displayed. On failure the activity
 * closes.
 */
package app.listener;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;

public final class AdjustEditorBitmapTarget extends SimpleTarget<Drawable> {

    public final AdjustEditorActivity activity;

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // With no image to edit the activity is finished instead of being left open.
        this.activity.finish();
    }

    @Override
    public void onResourceReady(@NonNull Drawable d, @Nullable Transition<? super Drawable> transition) {
        // The cast assumes Glide delivered a BitmapDrawable; any other Drawable type throws
        // ClassCastException here.
        this.activity.bitmap = ((BitmapDrawable) d).getBitmap();

        this.activity.binding.photoView.setImageBitmap(this.activity.bitmap);
        this.activity.binding.photoView.invalidate();
        // Progress is dismissed only on this success path, once the bitmap is on screen.
        this.activity.dismissProgress();
    }

    public AdjustEditorBitmapTarget(AdjustEditorActivity activity) {
        this.activity = activity;
    }
}
