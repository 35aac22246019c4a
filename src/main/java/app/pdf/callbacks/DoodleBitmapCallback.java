/*
 * Recolours the bitmap item selected in the doodle view when a colour is picked. It does nothing
 * when no item is selected or the selection is not a BitmapDoodleItem; otherwise it swaps in a
 * tinted bitmap and redraws the item.
 */
package app.pdf.callbacks;

import android.graphics.Bitmap;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;

import app.ui.adapter.ColorAdapter;
import doodle.BitmapDoodleItem;
import drawing.SelectableItem;

public final class DoodleBitmapCallback implements ColorAdapter.OnColorSelectedListener {
  public final CreatePdfSignsActivity activity;

  public DoodleBitmapCallback(CreatePdfSignsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onColorSelected(int color) {
    SelectableItem selected = activity.doodleView.getSelectedDoodleItem();
    if (selected == null) return;
    if (!(selected instanceof BitmapDoodleItem)) return;

    BitmapDoodleItem bitmapItem = (BitmapDoodleItem)selected;
    Bitmap srcBitmap = bitmapItem.bitmap;
    Bitmap newBitmap = activity.tintBitmap(srcBitmap, color);
    bitmapItem.setBitmap(newBitmap);
    // The old bitmap is recycled only after setBitmap, so the item no longer points at it when its
    // pixels are freed.
    srcBitmap.recycle();
    bitmapItem.invalidate();
  }
}
