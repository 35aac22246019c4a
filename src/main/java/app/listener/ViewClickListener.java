/*
 * Another click listener that acts by code. Each branch casts the stored target and acts on that
 * screen: it closes the font picker, shows the Wi-Fi transfer option dialog, or selects a curves
 * channel from the clicked view. Other branches rotate the signature by a quarter turn, act on the
 * editor's selected item, leave internal search, or open the file chooser for the lite PDF tool.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.nornezo.lanbemex.activity.SelectFontActivity;
import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureRotationListener;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;
import app.imageeditor.CurvesDialog;
import drawing.SelectableItem;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                SelectFontActivity activity0 = (SelectFontActivity) target;
                activity0.finish();
                return;
            case 1:
                WifiTransferActivity activity1 = (WifiTransferActivity) target;
                activity1.showOptionDialog(new MyFileAccessListener(activity1));
                return;
            case 2:
                CurvesDialog dialog2 = (CurvesDialog) target;
                if (dialog2.isAdded()) {
                    // The clicked view itself is passed on, so one listener can serve several
                    // channel buttons; nothing happens after the dialog has been detached.
                    dialog2.selectChannel(v);
                }
                return;
            case 3:
                AddSignatureActivity activity3 = (AddSignatureActivity) target;
                // The animator is created once, on the first click, and reused after that. It runs
                // for 250 ms and applies rotation values through AddSignatureRotationListener.
                if (activity3.animator == null) {
                    activity3.animator = new ValueAnimator();
                    activity3.animator.addUpdateListener(new AddSignatureRotationListener(activity3));
                    activity3.animator.setDuration(250);
                }
                // Clicks made while the animation is running are ignored, so each accepted click
                // adds exactly 90 degrees. For example, a rotation of 90 animates from 90 to 180.
                if (!activity3.animator.isRunning()) {
                    int from = activity3.doodleView.getDoodleRotation();
                    int to = from + 90;
                    activity3.animator.setIntValues(from, to);
                    activity3.animator.start();
                }
                return;

            case 4:
                EditorActivity editorActivity = (EditorActivity) target;
                SelectableItem item4 = editorActivity.doodleItems.selectedItem;
                // If there is no doodle view or no selected item, the switch breaks and nothing
                // happens. Otherwise the item is passed to the doodle view and the selection is
                // cleared.
                if (editorActivity.doodleView != null && item4 != null) {
                    editorActivity.doodleView.o(item4);
                    editorActivity.doodleItems.setSelectedItem(null);
                    return;
                }
                break;
            case 5:
                SearchInternalActivity activity5 = (SearchInternalActivity) target;
                activity5.tryFinishWithAd();
                return;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) target;
                MiscUtil.logClickEvent("tool_pdf_lite");
                toolsFragment.openFileChooser(20010, 1);
                return;
        }
    }
}
