// Stand-in for GPUImage's GPUImage (OpenGL ES renderer, cannot run on a JVM): no GL; filtering gives back an unchanged copy of the image. a/b/c are the minified names some callers use.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    /**
     * The context is ignored here. The library's constructor checks for OpenGL ES 2.0 support and
     * throws when it is missing.
     */
    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap with the same pixels: the filter's shader cannot run here. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    /** getBitmapWithFilterApplied(Bitmap) */
    public Bitmap a(Bitmap bitmap) {
        return getBitmapWithFilterApplied(bitmap);
    }

    /** setFilter(GPUImageFilter) */
    public void b(GPUImageFilter filter) {
        setFilter(filter);
    }

    /** setImage(Bitmap) */
    public void c(Bitmap bitmap) {
        setImage(bitmap);
    }
}
