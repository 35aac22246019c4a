/*
 * Orders camera sizes widest first, then tallest first; for example, width 1920 against 1280 gives
 * 1280 - 1920 = -640, so the 1920 size sorts first.
 */
package app.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 按宽度降序排列，宽度相同时按高度降序
 */
public final class SizeComparator implements Comparator {

  @Override
  public int compare(Object object1, Object object2) {
    Camera.Size size1 = (Camera.Size) object1;
    Camera.Size size2 = (Camera.Size) object2;

    int diff = size2.width - size1.width;
    if (diff == 0) {
      diff = size2.height - size1.height;
    }

    return diff;
  }
}
