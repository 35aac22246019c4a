// Stand-in for OpenCV's static native-library loader (minified class a_2, method a), which EasyApplication calls at start: there is no native library; the stand-ins need none.
package org.opencv.android;

public final class a_2 {
    private a_2() {
    }

    public static boolean a() {
        // Always true here, while the library's loader returns false when the native library fails
        // to load.
        return true;
    }
}
