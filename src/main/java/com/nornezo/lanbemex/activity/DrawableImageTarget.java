package com.nornezo.lanbemex.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import g2.f;

public final class DrawableImageTarget extends f<Drawable> {
    public final AdjustBatchActivity.PhotoPagerAdapter owner;
    public final AdjustBatchActivity.PhotoViewHolder holder;

    public DrawableImageTarget(AdjustBatchActivity.PhotoPagerAdapter owner, AdjustBatchActivity.PhotoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void f(@NonNull Object resource) {
        // The cast requires the loaded drawable to be a BitmapDrawable. Any other Drawable type
        // throws ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) (Drawable) resource).getBitmap();
        holder.photoView.setImageBitmap(bitmap);
    }

    @Override
    public final void d(@Nullable Drawable errorDrawable) {
        // A failed load closes the whole owning activity, not just this page.
        owner.activity.finish();
    }
}
