// Stand-in for CameraView's AudioCodec control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum AudioCodec implements Control {
    DEVICE_DEFAULT, AAC, HE_AAC, AAC_ELD
}
