// Stand-in for OpenCV's CvType (native library, cannot load on a JVM): the Mat element types the app names.
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC1 = 0;
    public static final int CV_8UC3 = 16;
    public static final int CV_8UC4 = 24;

    private CvType() {
    }
}
