/*
 * Contract for an item drawn on a doodle: it paints itself and its selection outline, and holds
 * location, pivot, rotation, scale, color and shape, plus visibility and selectability flags.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface DrawableItem {
   float getItemRotate();

   void draw(Canvas canvas);

   void drawSelection(Canvas canvas);

   void setLocation(float x, float y);

   PointF getLocation();

   void setItemRotate(float rotation);

   float getPivotX();

   void setScale(float scale);

   float getPivotY();

   void setRotation(float rotation);

   float getScale();

   void setColor(DoodleColor color);

   DoodleColor getColor();

   void clear();

   void reset();

   Doodle getDoodle();

   DoodleShape getShape();

   boolean isSelectable();

   boolean isVisible();
}
