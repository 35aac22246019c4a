// Stand-in for GPUImage's GPUImageContrastFilter (the contrast shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    private final float contrast;

    /** The library's default, 1.2. */
    public GPUImageContrastFilter() {
        this(1.2f);
    }

    public GPUImageContrastFilter(float contrast) {
        // Stored only: unlike the library, there is no setContrast, and no shader reads the value.
        this.contrast = contrast;
    }
}
