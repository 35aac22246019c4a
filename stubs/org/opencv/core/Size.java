// Stand-in for OpenCV's Size (native library, cannot load on a JVM).
package org.opencv.core;

public class Size {
    public double width;
    public double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
