// Stand-in for CameraView's Grid control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Grid implements Control {
    OFF, DRAW_3X3, DRAW_4X4, DRAW_PHI
}
