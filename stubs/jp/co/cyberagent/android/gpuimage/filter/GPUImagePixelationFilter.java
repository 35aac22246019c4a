// Stand-in for GPUImage's GPUImagePixelationFilter (the pixelation shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePixelationFilter extends GPUImageFilter {
    /**
     * Holds no pixel size, which the library's filter starts at 1 and changes through setPixel.
     */
    public GPUImagePixelationFilter() {
    }
}
