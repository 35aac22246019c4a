// Stand-in for OpenCV's Imgproc (native library, cannot load on a JVM), minified names as the app calls them: Gaussian and box blur and grey conversion are worked out plainly in Java (borders mirrored as OpenCV's default); bounding boxes, contours and the grab-cut mask too; a, d and k, the steps of trimToContent that take only a source and a destination, copy.
package org.opencv.imgproc;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;

import java.util.Arrays;
import java.util.List;

public final class Imgproc {
    /** grabCut's mask labels for "probably background" and "probably foreground". */
    private static final int GC_PR_BGD = 2;
    private static final int GC_PR_FGD = 3;

    private Imgproc() {
    }

    public static void a(Mat src, Mat dst) {
        src.copyTo(dst);
    }

    /** GaussianBlur(src, dst, ksize, sigma). */
    public static void b(Mat src, Mat dst, Size ksize, double sigma) {
        c(src, dst, ksize, sigma, sigma);
    }

    /** GaussianBlur(src, dst, ksize, sigmaX, sigmaY). */
    public static void c(Mat src, Mat dst, Size ksize, double sigmaX, double sigmaY) {
        filter(src, dst, gaussian((int) ksize.width, sigmaX), gaussian((int) ksize.height, sigmaY));
    }

    public static void d(Mat src, Mat dst) {
        src.copyTo(dst);
    }

    /** blur(src, dst, ksize): the mean of the ksize box around each element. */
    public static void e(Mat src, Mat dst, Size ksize) {
        double[] across = new double[(int) ksize.width];
        double[] down = new double[(int) ksize.height];
        Arrays.fill(across, 1.0 / across.length);
        Arrays.fill(down, 1.0 / down.length);
        filter(src, dst, across, down);
    }

    /** getGaussianKernel as GaussianBlur picks it: size 0 comes from sigma, sigma 0 from the size. */
    private static double[] gaussian(int size, double sigma) {
        if (size <= 0) {
            size = (int) Math.round(sigma * 6 + 1) | 1;
        }
        if (sigma <= 0) {
            // The weights always come from the formula, even when sigma is 0. OpenCV's
            // getGaussianKernel uses fixed tables for odd sizes up to 7 when sigma is not
            // positive. For example, a size 3 kernel here is about 0.24, 0.52, 0.24, while
            // OpenCV's is 0.25, 0.5, 0.25.
            sigma = 0.3 * ((size - 1) * 0.5 - 1) + 0.8;
        }
        double[] kernel = new double[size];
        double sum = 0;
        for (int i = 0; i < size; i++) {
            double x = i - (size - 1) / 2.0;
            kernel[i] = Math.exp(-x * x / (2 * sigma * sigma));
            sum += kernel[i];
        }
        for (int i = 0; i < size; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }

    /** Convolves each channel with kernelX along the rows, then kernelY down the columns. */
    private static void filter(Mat src, Mat dst, double[] kernelX, double[] kernelY) {
        int rows = src.j();
        int cols = src.b();
        int[] values = src.values();
        int[] result = new int[values.length];
        double[] across = new double[values.length];
        for (int shift = 0; shift < 8 * src.channels(); shift += 8) {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    double sum = 0;
                    for (int k = 0; k < kernelX.length; k++) {
                        sum += kernelX[k] * ((values[y * cols + mirror(x + k - kernelX.length / 2, cols)] >> shift) & 0xFF);
                    }
                    across[y * cols + x] = sum;
                }
            }
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    double sum = 0;
                    for (int k = 0; k < kernelY.length; k++) {
                        sum += kernelY[k] * across[mirror(y + k - kernelY.length / 2, rows) * cols + x];
                    }
                    result[y * cols + x] |= (int) Math.max(0, Math.min(255, Math.round(sum))) << shift;
                }
            }
        }
        dst.create(rows, cols, src.type());
        System.arraycopy(result, 0, dst.values(), 0, result.length);
    }

    /** OpenCV's default border: an index past an end is mirrored back without repeating the edge (dcb|abcd|cba). */
    private static int mirror(int index, int length) {
        if (length == 1) {
            return 0;
        }
        int period = 2 * (length - 1);
        index = Math.abs(index) % period;
        return index < length ? index : period - index;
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

    /**
     * cvtColor(src, dst, COLOR_BGRA2GRAY = 10, 1), the one code the app passes: one channel of
     * 0.114 x first + 0.587 x second + 0.299 x third channel; the Mat holds a bitmap's RGBA, so
     * as in OpenCV the blue weight falls on red. A transparent pixel reads as white paper (a drawn
     * signature is ink on a transparent sheet), a part-transparent one as its mix with white.
     */
    public static void h(Mat src, Mat dst, int code, int dstCn) {
        // The code and dstCn arguments are never read, so every call gives this grey conversion.
        // OpenCV converts according to the code it is given.
        int[] values = src.values();
        int[] grey = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            int argb = values[i];
            double luma = 0.114 * ((argb >> 16) & 0xFF) + 0.587 * ((argb >> 8) & 0xFF) + 0.299 * (argb & 0xFF);
            int alpha = argb >>> 24;
            // OpenCV's BGRA to grey conversion ignores alpha altogether. Blending with white is
            // done only in this stub.
            grey[i] = (int) Math.round((luma * alpha + 255 * (255 - alpha)) / 255);
        }
        dst.create(src.j(), src.b(), CvType.CV_8UC1);
        System.arraycopy(grey, 0, dst.values(), 0, grey.length);
    }

    /**
     * findContours on the grey picture: since a, the step before it, copies, the ink is picked
     * out here: values darker than mid-grey. It gives one contour, the corners of the box around
     * all the ink, or none when there is no ink.
     */
    public static void i(Mat image, List<MatOfPoint> contours, Mat hierarchy) {
        int[] values = image.values();
        int cols = image.b();
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = -1;
        int maxY = -1;
        for (int n = 0; n < values.length; n++) {
            if (values[n] < 128) {
                minX = Math.min(minX, n % cols);
                minY = Math.min(minY, n / cols);
                maxX = Math.max(maxX, n % cols);
                maxY = Math.max(maxY, n / cols);
            }
        }
        if (maxX < 0) {
            return;
        }
        // The hierarchy is never written here. OpenCV fills it with one entry per contour found.
        contours.add(new MatOfPoint(new Point(minX, minY), new Point(maxX, minY), new Point(maxX, maxY), new Point(minX, maxY)));
    }

    /**
     * grabCut initialised with a rectangle: background outside it; inside, a pixel whose colour is
     * one of those outside (the paper) is probably background, any other probably foreground.
     */
    public static void j(Mat image, Mat mask, Rect rect, Mat bgdModel, Mat fgdModel) {
        int rows = image.j();
        int cols = image.b();
        int[] pixels = image.values();
        boolean[] paper = new boolean[1 << 15];
        for (int i = 0; i < pixels.length; i++) {
            if (!inside(rect, i % cols, i / cols)) {
                paper[colour(pixels[i])] = true;
            }
        }
        // bgdModel and fgdModel are left as they were passed in, while OpenCV's grabCut stores its
        // colour models in them. The mask is also built in one pass instead of by iterating.
        mask.create(rows, cols, CvType.CV_8UC1);
        int[] values = mask.values();
        for (int i = 0; i < pixels.length; i++) {
            if (inside(rect, i % cols, i / cols)) {
                values[i] = paper[colour(pixels[i])] ? GC_PR_BGD : GC_PR_FGD;
            }
        }
    }

    private static boolean inside(Rect rect, int x, int y) {
        return x >= rect.x && x < rect.x + rect.width && y >= rect.y && y < rect.y + rect.height;
    }

    /** The three low channels at 5 bits each, so that shades a step apart count as one colour. */
    private static int colour(int value) {
        return (value >> 9 & 0x7C00) | (value >> 6 & 0x3E0) | (value >> 3 & 0x1F);
    }

    public static void k(Mat src, Mat dst) {
        src.copyTo(dst);
    }
}
