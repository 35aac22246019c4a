// Stand-in for GPUImage's GPUImageWhiteBalanceFilter (the white balance shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    /**
     * Holds no temperature or tint, which the library's filter defaults to 5000 and 0.
     */
    public GPUImageWhiteBalanceFilter() {
    }
}
