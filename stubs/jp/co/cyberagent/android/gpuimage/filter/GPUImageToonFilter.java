// Stand-in for GPUImage's GPUImageToonFilter (the toon shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageToonFilter extends GPUImageFilter {
    /**
     * Holds no threshold or quantization levels, which the library's filter defaults to 0.2 and
     * 10.
     */
    public GPUImageToonFilter() {
    }
}
