// Stand-in for CameraView's Control (com.otaliastudios:cameraview, a camera device library): the common type of the camera controls.
package com.otaliastudios.cameraview.controls;

public interface Control {
}
