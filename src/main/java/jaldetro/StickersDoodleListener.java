/*
 * Handles doodle view events for the sticker screen through the activity's doodleView. A tap
 * reopens an item on the doodle layer, and a lost selection puts the items back on their pages and
 * leaves doodle mode. Long presses, focus, blank taps and render completion do nothing.
 */
package jaldetro;

import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import app.pdf.PdfDoodleItem;
import drawing.DrawableItem;

/**
 * Same flow as the signatures screen: a placed sticker that is tapped goes back to the doodle layer
 * to be moved again, and losing the selection anchors every sticker to its page.
 */
public final class StickersDoodleListener implements PdfDoodleView.PdfDoodleViewListener {
    public final EditStickersActivity activity;

    public StickersDoodleListener(EditStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderFinished() {
    }

    @Override
    public void onDoodleItemFocused(PdfDoodleItem item) {
    }

    @Override
    public void onBlankAreaTapped() {
    }

    @Override
    public void onDoodleTapped(PdfDoodleItem item) {
        if (item != null) {
            // All items are committed before the tapped one is reopened and selected, so the other
            // open items are placed on their pages first.
            activity.doodleView.commitAllDoodleItems();
            activity.doodleView.setDoodleModeAndSelect(item.doodleCanvas);
        }
    }

    @Override
    public void onDoodleLongPressed(DrawableItem item) {
    }

    @Override
    public void onDoodleSelectionChanged(DrawableItem item, boolean selected) {
        // Also taken when the item is null; selecting a sticker needs no control updates, so there
        // is no other branch.
        if (!selected || item == null) {
            activity.doodleView.loadDoodleItems();
            activity.doodleView.setDoodleMode(false);
        }
    }
}
