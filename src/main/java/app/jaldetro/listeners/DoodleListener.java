/*
 * Reacts to doodle view events while a PDF is being signed, driving the activity's doodleView.
 * Tapping a doodle commits pending drawings and enters doodle mode with that doodle selected.
 * Losing the selection reloads the items and leaves doodle mode. Focus, long-press, blank-tap and
 * render-finished events are ignored.
 */
package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditSignsActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import app.pdf.PdfDoodleItem;
import drawing.DrawableItem;

// PDF 签名时涂鸦的监听
public final class DoodleListener implements PdfDoodleView.PdfDoodleViewListener {

    public final EditSignsActivity activity;

    public DoodleListener(EditSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoodleItemFocused(PdfDoodleItem doodle) {
    }

    @Override
    public void onDoodleSelectionChanged(DrawableItem item, boolean selected) {
        // Also runs when selected is true but the item is null.
        if (!selected || item == null) {
            // 没有选择任何一项，要取消选择
            activity.doodleView.loadDoodleItems();

            // 切换回正常操作
            activity.doodleView.setDoodleMode(false);
        }
    }

    @Override
    public void onDoodleLongPressed(DrawableItem item) {
    }

    @Override
    public void onBlankAreaTapped() {
    }

    @Override
    public void onDoodleTapped(PdfDoodleItem doodle) {
        if (doodle != null) {
            // 同时提交之前的所有绘制
            activity.doodleView.commitAllDoodleItems();

            // 确定选择了这一项
            activity.doodleView.setDoodleModeAndSelect(doodle.doodleCanvas);
        }
    }

    @Override
    public void onRenderFinished() {
    }
}
