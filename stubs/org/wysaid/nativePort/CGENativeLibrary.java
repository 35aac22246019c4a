// Stand-in for wysaid CGE's CGENativeLibrary (android-gpuimage-plus, native GL library that cannot load on a JVM): effects are not rendered; the image comes back unchanged.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public final class CGENativeLibrary {
    /** Read by the caller before filtering (in the real class reading it loads the native library); nothing to load here. */
    public static int a;

    private CGENativeLibrary() {
    }

    public static Bitmap cgeFilterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        return bitmap;
    }
}
