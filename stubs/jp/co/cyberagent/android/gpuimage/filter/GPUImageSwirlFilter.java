// Stand-in for GPUImage's GPUImageSwirlFilter (the swirl shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSwirlFilter extends GPUImageFilter {
    /**
     * Holds no radius, angle or center, which the library's filter defaults to 0.5, 1.0 and the
     * middle of the image.
     */
    public GPUImageSwirlFilter() {
    }
}
