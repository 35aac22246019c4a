package app.filelist;

import android.graphics.drawable.Drawable;

import imagetransform.DataSource;
import nullcheck.NullChecks;
import request.RequestListener;
import target.Target;

/**
 * Hides the page holder's progress bar once the image is ready. Clearing a load leaves the bar as
 * it is.
 */
public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final PdfPageAdapter2.PdfPageViewHolder holder;

    public ThumbnailLoadListener(PdfPageAdapter2.PdfPageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadCleared(Target target) {
        NullChecks.checkParameter(target, "target");
    }

    @Override
    public final void onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource) {
        Drawable drawable = (Drawable) obj;
        NullChecks.checkParameter(obj2, "model");
        NullChecks.checkParameter(target, "target");
        NullChecks.checkParameter(dataSource, "dataSource");
        // 4 is View.INVISIBLE, so the bar keeps its layout space.
        this.holder.progressBar.setVisibility(4);
    }
}
