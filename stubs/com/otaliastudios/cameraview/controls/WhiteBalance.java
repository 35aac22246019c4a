// Stand-in for CameraView's WhiteBalance control (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview.controls;

public enum WhiteBalance implements Control {
    AUTO, INCANDESCENT, FLUORESCENT, DAYLIGHT, CLOUDY
}
