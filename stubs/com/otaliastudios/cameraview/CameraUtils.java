// Stand-in for CameraView's CameraUtils (com.otaliastudios:cameraview, a camera device library): writes picture bytes to a file.
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * Writes at once and reports on the main thread, as the library does once its worker is done;
     * the callback gets null when the file could not be written.
     */
    public static void writeToFile(@NonNull byte[] data, @NonNull File file, @NonNull FileCallback callback) {
        File result = file;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            result = null;
        }
        final File written = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFileReady(written));
    }
}
