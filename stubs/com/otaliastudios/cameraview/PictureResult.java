// Stand-in for CameraView's PictureResult (com.otaliastudios:cameraview, a camera device library): the JPEG bytes of one capture.
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

import java.io.File;

public class PictureResult {
    private final byte[] data;
    private final int width;
    private final int height;

    PictureResult(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @NonNull
    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void toFile(@NonNull File file, @NonNull FileCallback callback) {
        CameraUtils.writeToFile(data, file, callback);
    }
}
