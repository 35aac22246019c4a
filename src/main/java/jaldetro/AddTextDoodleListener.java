/*
 * Drives the text-editing screen from doodle view events, working only through the activity's
 * doodleView, binding and colorPicker fields. Taps and selection changes switch items between the
 * doodle layer and their pages. A long press hands a text's properties to SetDoodleTextActivity.
 * Render, focus and blank-area callbacks do nothing.
 */
package jaldetro;

import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import app.pdf.PdfDoodleItem;
import doodle.TextItem;
import drawing.DrawableItem;

/**
 * A placed text that is tapped goes back to the doodle layer; a selected text shows its size and
 * color in the controls; a long press opens the text screen to edit it; losing the selection
 * anchors every text to its page.
 */
public final class AddTextDoodleListener implements PdfDoodleView.PdfDoodleViewListener {
    public final EditAddTextActivity activity;

    public AddTextDoodleListener(EditAddTextActivity activity) {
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
            // Committing first puts every other open item on its page before the tapped item's
            // canvas is reopened and selected.
            activity.doodleView.commitAllDoodleItems();
            activity.doodleView.setDoodleModeAndSelect(item.doodleCanvas);
        }
    }

    @Override
    public void onDoodleLongPressed(DrawableItem item) {
        if (item instanceof TextItem) {
            TextItem text = (TextItem) item;
            // The size is cast to int for the extra, and 1111 is the request code the reply comes
            // back with; the reply carries the same fields under the keys
            // TextPositionClickListener writes.
            SetDoodleTextActivity.start(activity, text.getText(), (int) text.getSize(), text.getTextColor(),
                    text.location.x, text.location.y, text.fontKey, text.fontStyle, text.underline, 1111);
        }
    }

    @Override
    public void onDoodleSelectionChanged(DrawableItem item, boolean selected) {
        if (!selected || item == null) {
            // Taken for a null item as well as on deselection, so any path that clears the
            // selection anchors the items and ends doodle mode.
            activity.doodleView.loadDoodleItems();
            activity.doodleView.setDoodleMode(false);
        } else if (item instanceof TextItem) {
            TextItem text = (TextItem) item;
            // The size is truncated to int for the bar, so 24.7 shows as 24.
            activity.binding.seekBar.setProgress((int) text.getSize());
            activity.colorPicker.selectColor(text.getTextColor());
        }
    }
}
