/*
 * Glide listener for a PDF page row that hides the row's loading view once the page image is
 * ready.
 */
package app.filelist;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
   public final PdfPageAdapter.PageViewHolder holder;

   public ImageLoadListener(PdfPageAdapter.PageViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      this.holder.loading.setVisibility(View.INVISIBLE);
      // false lets Glide still set the drawable on the target.
      return false;
   }

   /**
    * On failure the loading view stays as it is, and returning false lets Glide run its own
    * failure handling, such as showing an error drawable.
    */
   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      return false;
   }
}
