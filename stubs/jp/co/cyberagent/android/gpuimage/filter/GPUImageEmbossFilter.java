// Stand-in for GPUImage's GPUImageEmbossFilter (the emboss shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageEmbossFilter extends GPUImageFilter {
    /**
     * Holds no intensity, which the library's filter defaults to 1.0.
     */
    public GPUImageEmbossFilter() {
    }
}
