// Stand-in for CameraView's PictureFormat control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum PictureFormat implements Control {
    JPEG, DNG
}
