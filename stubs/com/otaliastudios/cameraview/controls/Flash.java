// Stand-in for CameraView's Flash control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Flash implements Control {
    OFF, ON, AUTO, TORCH
}
