package app.filelist;

import android.graphics.drawable.Drawable;
import android.view.View;

import load.DataOrigin;
import request.LoadListener;
import target.LoadTarget;
import viewer.ImageItemHolder;

/**
 * Hides the holder's loading view once the image is ready.
 */
public final class ImageLoadListener implements LoadListener<Drawable> {
   public final ImageItemHolder holder;

   public ImageLoadListener(ImageItemHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onResourceReady(Object resource, Object model, LoadTarget target, DataOrigin dataSource) {
      this.holder.loadingView.setVisibility(View.INVISIBLE);
   }

   /**
    * On failure the loading view keeps its current visibility.
    */
   @Override
   public final void onLoadFailed(LoadTarget target) {
   }
}
