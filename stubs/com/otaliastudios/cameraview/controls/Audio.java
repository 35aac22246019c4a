// Stand-in for CameraView's Audio control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Audio implements Control {
    OFF, ON, MONO, STEREO
}
