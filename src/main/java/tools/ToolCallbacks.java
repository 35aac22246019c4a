/*
 * Both callbacks have empty bodies, so the item, its selected flag and the touch coordinates are
 * all dropped.
 */
package tools;

import doodle.DoodleEvents;
import drawing.SelectableItem;

/**
 * The signature screen's selection listener: selections and canvas taps need no reaction there.
 */
public final class ToolCallbacks implements DoodleEvents.TouchCallback {

    @Override
    public void onPenChanged(SelectableItem item, boolean selected) {
    }

    @Override
    public void onCanvasTouched(float x, float y) {
    }
}
