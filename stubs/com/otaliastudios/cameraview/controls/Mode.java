// Stand-in for CameraView's Mode control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Mode implements Control {
    PICTURE, VIDEO
}
