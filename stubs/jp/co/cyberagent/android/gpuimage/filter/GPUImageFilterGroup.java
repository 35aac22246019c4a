// Stand-in for GPUImage's GPUImageFilterGroup (OpenGL ES, cannot run on a JVM); the app only tells it apart from single filters.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilterGroup extends GPUImageFilter {
    /**
     * Holds no filters, while the library's group takes a list of them and has addFilter.
     */
    public GPUImageFilterGroup() {
    }
}
