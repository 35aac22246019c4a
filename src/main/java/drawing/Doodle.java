/*
 * Contract for a doodle surface that exposes its bitmap, scale, size, rotation, pen, shape and
 * color, and accepts reset and generic commands.
 */
package drawing;

import android.graphics.Bitmap;

public interface Doodle {
   void reset();

   Object callCommand(String command, Object argument);

   boolean isFinished();

   Bitmap getBitmap();

   float getDoodleScale();

   float getUnitSize();

   float getSize();

   int getDoodleRotation();

   DoodleColor getColor();

   DoodleShape getShape();

   DoodleTool getPen();
}
