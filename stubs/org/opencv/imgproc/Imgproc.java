// Stand-in for OpenCV's Imgproc (native library, cannot load on a JVM), minified names as the app calls them: filters and colour conversions leave the image unchanged; bounding boxes, contours and the grab-cut mask are worked out plainly.
package org.opencv.imgproc;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;

import java.util.List;

public final class Imgproc {
    /** grabCut's mask label for "probably foreground". */
    private static final int GC_PR_FGD = 3;

    private Imgproc() {
    }

    public static void a(Mat src, Mat dst) {
        src.copyTo(dst);
    }

    /** GaussianBlur(src, dst, ksize, sigma): unchanged. */
    public static void b(Mat src, Mat dst, Size ksize, double sigma) {
        src.copyTo(dst);
    }

    /** GaussianBlur(src, dst, ksize, sigmaX, sigmaY): unchanged. */
    public static void c(Mat src, Mat dst, Size ksize, double sigmaX, double sigmaY) {
        src.copyTo(dst);
    }

    public static void d(Mat src, Mat dst) {
        src.copyTo(dst);
    }

    /** blur(src, dst, ksize): unchanged. */
    public static void e(Mat src, Mat dst, Size ksize) {
        src.copyTo(dst);
    }

    /** boundingRect: of a contour's points, or of the non-zero values of any other Mat. */
    public static Rect f(Mat points) {
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        if (points instanceof MatOfPoint) {
            for (Point p : ((MatOfPoint) points).toArray()) {
                minX = Math.min(minX, (int) p.x);
                minY = Math.min(minY, (int) p.y);
                maxX = Math.max(maxX, (int) p.x);
                maxY = Math.max(maxY, (int) p.y);
            }
        } else {
            int[] values = points.values();
            int cols = points.b();
            for (int i = 0; i < values.length; i++) {
                if (values[i] != 0) {
                    minX = Math.min(minX, i % cols);
                    minY = Math.min(minY, i / cols);
                    maxX = Math.max(maxX, i % cols);
                    maxY = Math.max(maxY, i / cols);
                }
            }
        }
        if (maxX < minX) {
            return new Rect(0, 0, 0, 0);
        }
        return new Rect(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /** cvtColor to three channels: the values stay, the alpha is dropped when the Mat is drawn. */
    public static void g(Mat src, Mat dst) {
        src.c(dst, CvType.CV_8UC3);
    }

    /** cvtColor(src, dst, code, dstCn): unchanged. */
    public static void h(Mat src, Mat dst, int code, int dstCn) {
        src.copyTo(dst);
    }

    /**
     * findContours: since the filters before it leave the picture as it was, the ink is picked
     * out here: visible pixels darker than mid-grey. It gives one contour, the corners of the
     * box around all the ink, or none when there is no ink.
     */
    public static void i(Mat image, List<MatOfPoint> contours, Mat hierarchy) {
        int[] values = image.values();
        int cols = image.b();
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = -1;
        int maxY = -1;
        for (int n = 0; n < values.length; n++) {
            int argb = values[n];
            int alpha = argb >>> 24;
            int luma = (299 * ((argb >> 16) & 0xFF) + 587 * ((argb >> 8) & 0xFF) + 114 * (argb & 0xFF)) / 1000;
            if (alpha >= 128 && luma < 128) {
                minX = Math.min(minX, n % cols);
                minY = Math.min(minY, n / cols);
                maxX = Math.max(maxX, n % cols);
                maxY = Math.max(maxY, n / cols);
            }
        }
        if (maxX < 0) {
            return;
        }
        contours.add(new MatOfPoint(new Point(minX, minY), new Point(maxX, minY), new Point(maxX, maxY), new Point(minX, maxY)));
    }

    /** grabCut initialised with a rectangle: probably foreground inside it, background outside. */
    public static void j(Mat image, Mat mask, Rect rect, Mat bgdModel, Mat fgdModel) {
        int rows = image.j();
        int cols = image.b();
        mask.create(rows, cols, CvType.CV_8UC1);
        int[] values = mask.values();
        for (int y = Math.max(0, rect.y); y < Math.min(rows, rect.y + rect.height); y++) {
            for (int x = Math.max(0, rect.x); x < Math.min(cols, rect.x + rect.width); x++) {
                values[y * cols + x] = GC_PR_FGD;
            }
        }
    }

    public static void k(Mat src, Mat dst) {
        src.copyTo(dst);
    }
}
