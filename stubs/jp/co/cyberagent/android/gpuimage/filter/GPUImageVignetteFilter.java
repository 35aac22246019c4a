// Stand-in for GPUImage's GPUImageVignetteFilter (the vignette shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageVignetteFilter extends GPUImageFilter {
    /**
     * Holds none of the library's vignette settings: center, color, start and end.
     */
    public GPUImageVignetteFilter() {
    }
}
