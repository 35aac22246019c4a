// Stand-in for GPUImage's GPUImageSaturationFilter (the saturation shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private final float saturation;

    public GPUImageSaturationFilter() {
        this(1.0f);
    }

    public GPUImageSaturationFilter(float saturation) {
        // Stored only: unlike the library, there is no setSaturation, and no shader reads the
        // value.
        this.saturation = saturation;
    }
}
