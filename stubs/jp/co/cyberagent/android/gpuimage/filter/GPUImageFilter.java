// Stand-in for GPUImage's GPUImageFilter (an OpenGL ES shader, cannot run on a JVM): the plain pass-through filter and the base of the others.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    /**
     * This is the only constructor, while the library's filter also takes vertex and fragment
     * shader source.
     */
    public GPUImageFilter() {
    }
}
