// Stand-in for CameraView's FileCallback (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileCallback {
    /** The written file, or null when writing failed. */
    void onFileReady(@Nullable File file);
}
