// Stand-in for CameraView's Preview control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum Preview implements Control {
    SURFACE, TEXTURE, GL_SURFACE
}
