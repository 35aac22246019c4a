// Stand-in for GPUImage's GPUImageHueFilter (the hue shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
    /**
     * Holds no hue, which the library's filter defaults to 90 degrees.
     */
    public GPUImageHueFilter() {
    }
}
