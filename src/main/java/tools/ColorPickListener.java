/*
 * Routes a picked color on the signature screen. The activity's doodle view and tool controller
 * are read at the moment of each pick, so the listener holds only the activity and acts on
 * whatever is selected then. No view means the pick is ignored.
 */
package tools;

import android.graphics.Bitmap;

import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;

import app.ui.adapter.ColorAdapter;
import doodle.BitmapDoodleItem;
import doodle.ColorValue;
import drawing.SelectableItem;

/**
 * On the signature screen a picked color tints the selected signature image; with no image
 * selected it becomes the pen color.
 */
public final class ColorPickListener implements ColorAdapter.OnColorSelectedListener {
    public final AddSignatureActivity activity;

    public ColorPickListener(AddSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        if (activity.doodleView == null) {
            return;
        }
        // A missing tool controller counts as no selection, so the pick falls through to the pen
        // color.
        SelectableItem selected = activity.toolController == null ? null : activity.toolController.selectedItem;
        if (selected instanceof BitmapDoodleItem) {
            BitmapDoodleItem item = (BitmapDoodleItem) selected;
            Bitmap tinted = AddSignatureActivity.tintBitmap(item.bitmap, color);
            item.setBitmap(tinted);
        } else {
            activity.doodleView.setColor(new ColorValue(color));
        }
    }
}
