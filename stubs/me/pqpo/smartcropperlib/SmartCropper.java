// Stand-in for SmartCropper's SmartCropper (its document-edge detector is native code that cannot load on a JVM): there is no detector to build.
package me.pqpo.smartcropperlib;

import android.content.Context;

public final class SmartCropper {
    private SmartCropper() {
    }

    public static void buildImageDetector(Context context) {
    }
}
