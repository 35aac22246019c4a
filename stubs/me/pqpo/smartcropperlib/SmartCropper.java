// Stand-in for SmartCropper's SmartCropper (its document-edge detector is native code that cannot load on a JVM): no detector, so a scan finds the image's corners; crop maps the four points to an upright rectangle in Java.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public final class SmartCropper {
    private SmartCropper() {
    }

    /**
     * Does nothing here, while the library's version loads its edge-detection model from the app's
     * assets.
     */
    public static void buildImageDetector(Context context) {
    }

    /** The image's corners: top-left, top-right, bottom-right, bottom-left. */
    public static Point[] scan(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        int right = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }

    /**
     * Like the library: the output is as wide as the longer of the top and bottom edges and as tall
     * as the longer of the left and right edges, and the quad is mapped onto it.
     */
    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        if (bitmap == null || points == null || points.length != 4) {
            throw new IllegalArgumentException("a bitmap and four points are required");
        }
        Point tl = points[0];
        Point tr = points[1];
        Point br = points[2];
        Point bl = points[3];
        int width = (int) Math.max(distance(tl, tr), distance(bl, br));
        int height = (int) Math.max(distance(tl, bl), distance(tr, br));
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        float[] src = {tl.x, tl.y, tr.x, tr.y, br.x, br.y, bl.x, bl.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
