/*
 * Keeps an open Android camera with its preview size, preview flag and camera id, and shuts it
 * down through close.
 */
package app.camera;

import android.hardware.Camera;

/**
 * 持有摄像头并负责关闭
 */
public final class CameraHolder {

  public static CameraHolder instance = null;

  public Camera camera;

  public int previewWidth = 1000;
  public int previewHeight = 1000;

  public boolean previewing = false;

  public int cameraId = -1;

  public SizeComparator sizeComparator;

  public CameraHolder() {
    sizeComparator = new SizeComparator();
  }

  public synchronized void close() {
    if (camera != null) {
      previewing = false;
      camera.stopPreview();
      camera.setPreviewCallback(null);
      // Release comes only after the preview and callback are stopped, and nulling the field makes
      // a second close do nothing.
      camera.release();
      camera = null;
    }
  }

}
