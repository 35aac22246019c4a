// Stand-in for GPUImage's GPUImagePosterizeFilter (the posterize shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    /**
     * Holds no colour levels, which the library's filter defaults to 10.
     */
    public GPUImagePosterizeFilter() {
    }
}
