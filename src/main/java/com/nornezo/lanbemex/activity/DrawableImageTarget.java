/*
 * Glide target that puts a loaded image into one pager item's PhotoView and closes the adapter's
 * activity when the load fails.
 */
package com.nornezo.lanbemex.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableImageTarget extends SimpleTarget<Drawable> {
    public final AdjustBatchActivity.PhotoPagerAdapter owner;
    public final AdjustBatchActivity.PhotoViewHolder holder;

    public DrawableImageTarget(AdjustBatchActivity.PhotoPagerAdapter owner, AdjustBatchActivity.PhotoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // This expects Glide to deliver a BitmapDrawable; the cast fails for any other Drawable
        // type.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        holder.photoView.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load ends the whole activity, not only this page.
        owner.activity.finish();
    }
}
