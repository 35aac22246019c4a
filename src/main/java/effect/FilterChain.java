/*
 * Pairs a label with the filters to run and a cached preview; callers set every field, and
 * FilterListAdapter shows the name and thumbnail.
 */
package effect;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One named entry of the filter catalogue: its filters, applied in list order, and a preview.
 */
public final class FilterChain {
    public String name;
    public List<GPUImageFilter> filters;
    /** Null until a preview has been rendered. */
    public Bitmap thumbnail;
}
