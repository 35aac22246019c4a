/*
 * Glide calls onResourceReady, which hands the drawable to onImageLoaded. That stores the bitmap
 * FilterPreviewTask later scales, sets up the preview strip, and posts a FilterPreviewLauncher
 * that gets the Application as its context.
 */
package app.ui.filter;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the loaded image on the filter screen and then starts building the filter previews.
 */
public final class FilterImageTarget extends SimpleTarget<Drawable> {

    public final FilterActivity activity;

    public FilterImageTarget(FilterActivity filterActivity) {
        activity = filterActivity;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide calls this once it has cleared the load and may reuse the bitmap, so the view lets
        // go of it.
        activity.binding.photoView.setImageDrawable(null);
    }

    protected final void onImageLoaded(Drawable drawable) {
        // Assumes Glide delivered a BitmapDrawable; any other Drawable type throws
        // ClassCastException. The stored bitmap is the drawable's own, which is why
        // FilterPreviewTask checks isRecycled before using it.
        activity.originalBitmap = ((BitmapDrawable) drawable).getBitmap();

        activity.binding.photoView.setImageDrawable(drawable);

        FilterActivity activity2 = activity;
        LinearLayoutManager layoutManager2 = new MyLinearLayoutManager(activity2);
        // A sideways strip of previews.
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager2.scrollToPosition(0);
        activity2.binding.recyclerView.setLayoutManager(layoutManager2);
        // Declares that adapter changes don't alter the RecyclerView's own size, so it can skip
        // full relayouts.
        activity2.binding.recyclerView.setHasFixedSize(true);

        Application application = activity2.getApplication();
        // The Handler uses the current thread's Looper, so the launcher runs after this callback
        // returns, with the image and layout already in place.
        new Handler().post(new FilterPreviewLauncher(activity2, application));
    }

    @Override
    public final void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        onImageLoaded(drawable);
    }
}
