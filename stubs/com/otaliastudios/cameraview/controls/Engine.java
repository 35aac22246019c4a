// Stand-in for CameraView's Engine control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Engine implements Control {
    CAMERA1, CAMERA2
}
