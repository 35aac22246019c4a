/*
 * Glide request listener that hides a page holder's progress bar once its thumbnail is ready, and
 * leaves display of the image to Glide.
 */
package app.filelist;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final PdfPageAdapter2.PdfPageViewHolder holder;

    public ThumbnailLoadListener(PdfPageAdapter2.PdfPageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the progress bar is left as it is; returning false lets Glide go on with its
        // own failure handling for the target.
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj2, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // These checks throw if Glide passes null for the model, target or data source.
        Intrinsics.checkNotNullParameter(obj2, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // INVISIBLE keeps the bar's layout space.
        this.holder.progressBar.setVisibility(View.INVISIBLE);
        // false lets Glide still set the drawable on the target.
        return false;
    }
}
