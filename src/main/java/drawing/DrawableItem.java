package drawing;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * Item painted on a canvas; selection highlight is drawn separately from the item.
 */
public interface DrawableItem {
   float getDepth();

   /**
    * Draws the item itself, without any selection highlight.
    */
   void draw(Canvas canvas);

   void drawSelection(Canvas canvas);

   void setLocation(float x, float y);

   PointF getLocation();

   void setWidth(float width);

   float getWidth();

   void setHeight(float height);

   float getHeight();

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
