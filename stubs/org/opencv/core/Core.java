// Stand-in for OpenCV's Core (native library, cannot load on a JVM): the per-element arithmetic the app calls (minified names), worked out plainly in Java on each 8-bit channel, rounded and saturated to 0..255 as OpenCV does; a 1x1 second operand (a Scalar) applies to every element.
package org.opencv.core;

import java.util.function.DoubleBinaryOperator;

public final class Core {
    private Core() {
    }

    /** scaleAdd: src1 + scale * src2 (trimToContent adds the detail back to the picture). */
    public static void a(Mat src1, Mat src2, double scale, Mat dst) {
        perElement(src1, src2, dst, (first, second) -> first + scale * second);
    }

    /** addWeighted(src1, 2, src2, -1, 0): the unsharp mask of enhance, the image plus its difference from its blur. */
    public static void b(Mat src1, Mat src2, Mat dst) {
        perElement(src1, src2, dst, (first, second) -> 2 * first - second);
    }

    /** bitwise_or. */
    public static void c(Mat src1, Mat src2, Mat dst) {
        perElement(src1, src2, dst, (first, second) -> (int) first | (int) second);
    }

    /** compare(src1, src2, dst, CMP_EQ): 255 where equal, else 0 (trimToContent keeps the grab-cut mask's probable foreground). */
    public static void d(Mat src1, Mat src2, Mat dst) {
        perElement(src1, src2, dst, (first, second) -> first == second ? 255 : 0);
    }

    /** divide, the quotient scaled to 0..255: the picture over its background, so paper comes out white; x / 0 is 0. */
    public static void e(Mat src1, Mat src2, Mat dst) {
        perElement(src1, src2, dst, (first, second) -> second == 0 ? 0 : 255 * first / second);
    }

    /** subtract. */
    public static void g(Mat src1, Mat src2, Mat dst) {
        perElement(src1, src2, dst, (first, second) -> first - second);
    }

    private static void perElement(Mat src1, Mat src2, Mat dst, DoubleBinaryOperator operation) {
        int[] result = new int[src1.data.length];
        for (int i = 0; i < result.length; i++) {
            // Sizes are not compared here as OpenCV does. A src2 that is shorter than src1 (but
            // longer than 1) fails with ArrayIndexOutOfBoundsException, and one that is longer has
            // its extra elements ignored.
            int second = src2.data[src2.data.length == 1 ? 0 : i];
            for (int shift = 0; shift < 8 * src1.channels(); shift += 8) {
                double value = operation.applyAsDouble((src1.data[i] >> shift) & 0xFF, (second >> shift) & 0xFF);
                // Math.round rounds halves up, so 2.5 becomes 3, while OpenCV's saturating cast
                // rounds to the even neighbour, giving 2.
                result[i] |= (int) Math.max(0, Math.min(255, Math.round(value))) << shift;
            }
        }
        dst.rows = src1.rows;
        dst.cols = src1.cols;
        dst.type = src1.type;
        dst.data = result;
    }
}
