// Stand-in for GPUImage's GPUImageBrightnessFilter (the brightness shader; OpenGL ES cannot run on a JVM, so images pass through unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private final float brightness;

    /** The library's default, 0.0. */
    public GPUImageBrightnessFilter() {
        this(0.0f);
    }

    public GPUImageBrightnessFilter(float brightness) {
        // Stored only: unlike the library, there is no setBrightness, and no shader reads the
        // value.
        this.brightness = brightness;
    }
}
