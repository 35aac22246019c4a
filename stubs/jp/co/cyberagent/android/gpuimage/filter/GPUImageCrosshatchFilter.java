// Stand-in for GPUImage's GPUImageCrosshatchFilter (the crosshatch shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageCrosshatchFilter extends GPUImageFilter {
    /**
     * Holds no spacing or line width, which the library's filter defaults to 0.03 and 0.003.
     */
    public GPUImageCrosshatchFilter() {
    }
}
