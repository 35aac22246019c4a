// Stand-in for CameraView's VideoCodec control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum VideoCodec implements Control {
    DEVICE_DEFAULT, H_263, H_264
}
