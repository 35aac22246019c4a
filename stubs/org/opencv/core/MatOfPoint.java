// Stand-in for OpenCV's MatOfPoint (native library, cannot load on a JVM): a contour, kept as its points.
package org.opencv.core;

public class MatOfPoint extends Mat {
    private final Point[] points;

    public MatOfPoint(Point... points) {
        super(points.length, 1, CvType.CV_8UC1);
        // In this stub the Mat part is CV_8UC1 with all values zero, unlike OpenCV, where the
        // points themselves are the Mat's CV_32SC2 data.
        this.points = points.clone();
    }

    public Point[] toArray() {
        return points.clone();
    }
}
