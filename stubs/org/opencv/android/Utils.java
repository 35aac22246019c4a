// Stand-in for OpenCV's android Utils (native library, cannot load on a JVM): copies pixels between a Bitmap and a Mat (minified names a, b); a one-channel Mat is drawn as grey.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public final class Utils {
    private Utils() {
    }

    /** bitmapToMat: mat becomes height x width, four channels, holding the bitmap's ARGB pixels. */
    public static void a(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        mat.create(height, width, CvType.CV_8UC4);
        // Each element is one packed ARGB int, unlike the library's Mat, which holds four separate
        // RGBA bytes per pixel.
        bitmap.getPixels(mat.values(), 0, width, 0, 0, width, height);
    }

    /** matToBitmap: the bitmap must have the Mat's size; Mats without alpha are drawn opaque, one channel as grey. */
    public static void b(Mat mat, Bitmap bitmap) {
        int width = mat.b();
        int height = mat.j();
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            // A size mismatch throws IllegalArgumentException here, where the library's native
            // check throws CvException.
            throw new IllegalArgumentException("Bitmap is " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", Mat is " + width + "x" + height);
        }
        int[] pixels = mat.values().clone();
        if (mat.type() != CvType.CV_8UC4) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = 0xFF000000 | (mat.type() == CvType.CV_8UC1 ? pixels[i] * 0x010101 : pixels[i]);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
