/*
 * Glide CustomTarget that connects the image load to the drawing step. On success it builds a
 * DrawTaskRunnable from this target, the loaded drawable and the overlay, and hands it to
 * MiscUtil.executeAsync. On failure it clears the activity's processing flag. The target keeps no
 * reference to the drawable itself.
 */
package watermark;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.DrawTaskRunnable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nornezo.lanbemex.activity.image.watermark.WatermarkActivity;
import com.nornezo.lib.util.MiscUtil;

import overlay.TextOverlay;

/**
 * Receives the image loaded for the image watermark and hands it, with the text overlay, to a
 * worker that draws the watermark and saves it over the image (DrawTaskRunnable).
 */
public final class WatermarkImageTarget extends CustomTarget<Drawable> {
    public final WatermarkActivity activity;
    public final TextOverlay overlay;

    public WatermarkImageTarget(WatermarkActivity activity, TextOverlay overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        MiscUtil.executeAsync(new DrawTaskRunnable(this, resource, this.overlay, 0));
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Without this reset the activity's processing flag would stay set after a failed load,
        // since no DrawTaskRunnable is started on this path.
        this.activity.processing = false;
    }

    /**
     * Nothing to release here: the drawable was only passed to the worker, never stored in a field
     * of this target.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
