// Stand-in for the Doodle library's selection listener (cn.hzw.doodle.DoodleOnTouchGestureListener.ISelectionListener).
package doodle;

import drawing.SelectableItem;

public final class DoodleEvents {
    private DoodleEvents() {
    }

    public interface TouchCallback {
        /** An item was selected (selected true) or let go (false). */
        void onPenChanged(SelectableItem item, boolean selected);

        /** A tap on the canvas, in doodle coordinates, where a text or image pen may place an item. */
        void onCanvasTouched(float x, float y);
    }
}
