// Stand-in for OpenCV's Core (native library, cannot load on a JVM): the per-element arithmetic the app calls (minified names) leaves the image unchanged: dst gets the first operand.
package org.opencv.core;

public final class Core {
    private Core() {
    }

    public static void a(Mat src1, Mat src2, double scale, Mat dst) {
        src1.copyTo(dst);
    }

    public static void b(Mat src1, Mat src2, Mat dst) {
        src1.copyTo(dst);
    }

    public static void c(Mat src1, Mat src2, Mat dst) {
        src1.copyTo(dst);
    }

    public static void d(Mat src1, Mat src2, Mat dst) {
        src1.copyTo(dst);
    }

    public static void e(Mat src1, Mat src2, Mat dst) {
        src1.copyTo(dst);
    }

    public static void g(Mat src1, Mat src2, Mat dst) {
        src1.copyTo(dst);
    }
}
