/*
 * Builds, once per process, the shared list of labelled filter chains, in the order the filter
 * screens show them. Callers must call load before reading groups; later calls return at once, so
 * the list and its filter objects are shared by every screen that uses them. Labels come from
 * string resources, so they are in the language of the context passed to the first load. Each
 * filter object is created once here and reused every time its entry runs.
 */
package filterdata;

import android.content.Context;
import android.util.Pair;

import com.nornezo.lanbemex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The filter catalogue shared by the filter screen and the editor's filter dialog: label and
 * filters of each entry, in display order.
 */
public final class FilterCatalog {
    /**
     * Public and mutable; only load fills it, and each entry's filter list has a fixed length
     * (empty, singleton or array-backed).
     */
    public static final ArrayList<Pair<String, List<GPUImageFilter>>> groups = new ArrayList<>();

    private FilterCatalog() {
    }

    /** Fills the catalogue once; labels are read from the context of that first call. */
    public static synchronized void load(Context context) {
        // The method is synchronized, so two screens loading at once cannot both see an empty list
        // and add every entry twice; an empty list is the only sign that the catalogue has not
        // been built.
        if (groups.size() == 0) {
            // This first group has no effects, so its thumbnail is the plain scaled bitmap.
            groups.add(new Pair<>(context.getString(R.string.fb), Collections.emptyList()));
            // Unlike the first entry, this one runs the pass-through base filter, so its image
            // still goes through a GPU pass.
            groups.add(new Pair<>(context.getString(R.string.fc), Collections.singletonList(new GPUImageFilter())));
            // Arguments set effect strengths: brightness raised by 0.1 and contrast scaled by 1.5,
            // while most later entries use each filter's defaults; the two-filter entry below
            // makes its own contrast and grayscale objects, separate from the single entries.
            groups.add(new Pair<>(context.getString(R.string.f4), Collections.singletonList(new GPUImageBrightnessFilter(0.1f))));
            groups.add(new Pair<>(context.getString(R.string.ff), Collections.singletonList(new GPUImageContrastFilter(1.5f))));
            groups.add(new Pair<>(context.getString(R.string.f_), Collections.singletonList(new GPUImageGrayscaleFilter())));
            groups.add(new Pair<>(context.getString(R.string.f6), Collections.singletonList(new GPUImageSepiaToneFilter())));
            groups.add(new Pair<>(context.getString(R.string.f9), Collections.singletonList(new GPUImageColorInvertFilter())));
            groups.add(new Pair<>(context.getString(R.string.f8), Collections.singletonList(new GPUImageVignetteFilter())));
            groups.add(new Pair<>(context.getString(R.string.fa), Collections.singletonList(new GPUImageSketchFilter())));
            // This group chains two filters, applied in list order.
            groups.add(new Pair<>(context.getString(R.string.f7), Arrays.asList(new GPUImageFilter[]{new GPUImageContrastFilter(1.5f), new GPUImageGrayscaleFilter()})));
            groups.add(new Pair<>(context.getString(R.string.fe), Collections.singletonList(new GPUImageToonFilter())));
            groups.add(new Pair<>(context.getString(R.string.fg), Collections.singletonList(new GPUImagePixelationFilter())));
            groups.add(new Pair<>(context.getString(R.string.fh), Collections.singletonList(new GPUImageSwirlFilter())));
            groups.add(new Pair<>(context.getString(R.string.fd), Collections.singletonList(new GPUImageCrosshatchFilter())));
            groups.add(new Pair<>(context.getString(R.string.fi), Collections.singletonList(new GPUImageHueFilter())));
            groups.add(new Pair<>(context.getString(R.string.f5), Collections.singletonList(new GPUImageSaturationFilter())));
            groups.add(new Pair<>(context.getString(R.string.fj), Collections.singletonList(new GPUImageWhiteBalanceFilter())));
            groups.add(new Pair<>(context.getString(R.string.fk), Collections.singletonList(new GPUImageEmbossFilter())));
            groups.add(new Pair<>(context.getString(R.string.f3), Collections.singletonList(new GPUImagePosterizeFilter())));
        }
    }
}
