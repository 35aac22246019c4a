// Stand-in for OpenCV's Mat (native library, cannot load on a JVM): a rows x cols grid of packed ARGB values (one channel: the value itself); its single-letter members are the minified names the app calls.
package org.opencv.core;

public class Mat {
    int rows;
    int cols;
    int type;
    int[] data;

    public Mat() {
        // An empty Mat here reports type CV_8UC4, while an empty OpenCV Mat reports type 0.
        this(0, 0, CvType.CV_8UC4);
    }

    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new int[rows * cols];
    }

    /** A 1x1 Mat holding the scalar's value. */
    public Mat(Scalar value) {
        this(1, 1, CvType.CV_8UC1);
        data[0] = (int) value.value;
    }

    /** A Mat of the given size filled with the scalar's value. */
    public Mat(Size size, int type, Scalar value) {
        this((int) size.height, (int) size.width, type);
        java.util.Arrays.fill(data, (int) value.value);
    }

    /** cols() */
    public int b() {
        return cols;
    }

    /** rows() */
    public int j() {
        return rows;
    }

    /** size() */
    public Size k() {
        return new Size(cols, rows);
    }

    /** convertTo(dst, type): the values are copied as they are, only the type changes. */
    public void c(Mat dst, int type) {
        copyTo(dst);
        // The whole type is taken, including the channel count. OpenCV's convertTo takes only the
        // depth from it and keeps the source's channels.
        dst.type = type;
    }

    /** copyTo(dst, mask): copies the values where the mask is non-zero; an empty mask copies all; a dst of another size or type is first made anew, zero, in this one's. */
    public void d(Mat dst, Mat mask) {
        if (mask.data.length == 0) {
            copyTo(dst);
            return;
        }
        if (dst.rows != rows || dst.cols != cols || dst.type != type) {
            dst.rows = rows;
            dst.cols = cols;
            dst.type = type;
            dst.data = new int[data.length];
        }
        // The mask is not checked against this Mat's size, and elements are paired by index up to
        // the shorter array. OpenCV asserts that the mask matches the Mat's size.
        for (int i = 0; i < data.length && i < mask.data.length; i++) {
            if (mask.data[i] != 0) {
                dst.data[i] = data[i];
            }
        }
    }

    /** Makes dst a copy of this Mat: size, type and values. */
    public void copyTo(Mat dst) {
        if (dst == this) {
            return;
        }
        dst.rows = rows;
        dst.cols = cols;
        dst.type = type;
        dst.data = data.clone();
    }

    /** The values, row by row (the stand-in's storage, shared with Utils, Core and Imgproc). */
    public int[] values() {
        return data;
    }

    /** Gives this Mat a new size and type with all values zero. */
    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        // This always gives a fresh zeroed array. OpenCV's create keeps the existing buffer when
        // the size and type already match, and it never clears memory.
        this.data = new int[rows * cols];
    }

    public int type() {
        return type;
    }

    /** channels(): one 8-bit channel per byte of a value, from the low byte up (CvType keeps the count less one above bit 3). */
    public int channels() {
        return (type >> 3) + 1;
    }
}
