// Stand-in for OpenCV's Scalar (native library, cannot load on a JVM): one value, used to fill a Mat.
package org.opencv.core;

public class Scalar {
    /**
     * This stub holds a single value, unlike OpenCV's Scalar, which holds four, one per channel.
     */
    public final double value;

    public Scalar() {
        this(0);
    }

    public Scalar(double value) {
        this.value = value;
    }
}
