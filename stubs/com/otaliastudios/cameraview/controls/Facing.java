// Stand-in for CameraView's Facing control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Facing implements Control {
    BACK, FRONT
}
