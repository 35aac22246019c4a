// Stand-in for CameraView's Hdr control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Hdr implements Control {
    OFF, ON
}
