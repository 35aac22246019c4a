/*
 * Drawable item that can be hit-tested by point and marked selected.
 */
package drawing;

public interface SelectableItem extends DrawableItem {
   boolean contains(float x, float y);

   void setSelected(boolean selected);
}
