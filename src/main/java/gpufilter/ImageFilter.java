/*
 * Applies filters one after another to a private copy of a bitmap, creating a fresh GPUImage with
 * the app context for each step. Each step's output becomes the next step's input.
 */
package gpufilter;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Runs a chain of GPUImage filters on a bitmap.
 */
public final class ImageFilter {
    private ImageFilter() {
    }

    /**
     * Each filter works on the previous one's output. The input is never changed: an empty or
     * null chain gives a copy.
     */
    public static Bitmap filterAll(Bitmap bitmap, List<GPUImageFilter> filters) {
        // Falls back to ARGB_8888 when the bitmap reports no config; the copy is mutable, and the
        // caller's bitmap is left untouched.
        Bitmap result = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (filters == null) {
            return result;
        }
        for (GPUImageFilter filter : filters) {
            GPUImage gpuImage = new GPUImage(Utils.getApp());
            gpuImage.setImage(result);
            gpuImage.setFilter(filter);
            Bitmap next = gpuImage.getBitmapWithFilterApplied(result);
            // Frees each intermediate as soon as its successor exists; with two filters, the copy
            // is recycled after the first step and the first output after the second, leaving only
            // the last output, which the caller owns.
            if (next != result) {
                result.recycle();
            }
            result = next;
        }
        return result;
    }
}
