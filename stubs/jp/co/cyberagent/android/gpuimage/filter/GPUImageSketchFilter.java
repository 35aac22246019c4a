// Stand-in for GPUImage's GPUImageSketchFilter (the sketch shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Extends GPUImageFilter here, while the library's sketch filter is a GPUImageFilterGroup, so an
 * instanceof check for groups gives a different answer.
 */
public class GPUImageSketchFilter extends GPUImageFilter {
    public GPUImageSketchFilter() {
    }
}
