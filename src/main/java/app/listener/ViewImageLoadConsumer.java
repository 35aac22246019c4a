/*
 * Stores the loaded MyFile in ViewImageActivity and has Glide display the file at its path in the
 * photo view.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ViewImageActivity;

import app.data.model.MyFile;
import io.reactivex.functions.Consumer;

public final class ViewImageLoadConsumer implements Consumer {

    public final ViewImageActivity activity;

    @Override
    public void accept(Object t) {
        final MyFile pdfInfo = (MyFile) t;
        this.activity.imageData = pdfInfo;

        // Disk and memory caching are both turned off, so the image is decoded from its path on
        // every load and a changed file at the same path is not shown from cache.
        com.bumptech.glide.Glide.with(this.activity.binding.photoView)
            .load(this.activity.imageData.path)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(this.activity.binding.photoView);
    }

    public ViewImageLoadConsumer(ViewImageActivity activity) {
        this.activity = activity;
    }
}
