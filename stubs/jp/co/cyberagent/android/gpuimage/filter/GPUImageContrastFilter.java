// Stand-in for GPUImage's GPUImageContrastFilter (the contrast shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    private final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }
}
