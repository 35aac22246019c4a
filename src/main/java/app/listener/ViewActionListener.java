package app.listener;

import android.view.View;

import cn.hzw.doodle.DoodleView;

import app.imageeditor.CurvesDialog;
import drawing.SelectableItem;
import search.SearchHistory;
import splitview.TipHelper;

import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import com.nornezo.lanbemex.layer.data.KV;

/**
 * View.OnClickListener shared by several screens; {@code kind} selects the action
 * and {@code target} holds the screen it acts on.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Each case casts target to its own class, so the pair must match at construction or the
        // click throws ClassCastException. Any kind other than 0 to 5 treats target as a
        // TipHelper.
        switch (kind) {
            case 0:
                {
                    WifiTransferActivity activity = (WifiTransferActivity) target;
                    activity.showOptionDialog(new PhoneAccessListener(activity));
                    return;
                }
            case 1:
                {
                    CurvesDialog dialog = (CurvesDialog) target;
                    // The channel changes only while the dialog fragment is attached, so a late
                    // click after removal does nothing.
                    if (dialog.isAdded()) {
                        dialog.selectChannel(view);
                    }
                    return;
                }
            case 2:
                {
                    AddSignatureActivity activity = (AddSignatureActivity) target;
                    activity.saveSignatures();
                    return;
                }
            case 3:
                {
                    EditorActivity activity = (EditorActivity) target;
                    SelectableItem item = activity.doodleItems.selectedItem;
                    DoodleView doodleView = activity.doodleView;
                    // Nothing happens until the doodle view exists and an item is selected.
                    if (doodleView != null && item != null) {
                        // Move the selected item to the bottom of the item stack and redraw
                        doodleView.m2.remove(item);
                        doodleView.m2.add(0, item);
                        doodleView.d(2);
                        doodleView.c();
                    }
                    return;
                }
            case 4:
                {
                    EditDrawActivity activity = (EditDrawActivity) target;
                    activity.setDrawingEnabled(!activity.doodleView.isDoodleMode(), false);
                    return;
                }
            case 5:
                {
                    SearchInternalActivity activity = (SearchInternalActivity) target;
                    SearchHistory history = SearchHistory.INSTANCE;
                    // Both the in-memory list and the persisted "search_history" entry are cleared
                    // before the tag view is reloaded, so it shows an empty history.
                    SearchHistory.history.clear();
                    KV.remove("search_history");
                    activity.binding.tagGroup.setTags(history.loadHistory());
                    return;
                }
            default:
                {
                    TipHelper helper = (TipHelper) target;
                    // The key is written as "<currentKey>_known", so "x" stores
                    // "x_known" = true. Nulling currentKey afterwards means the flag is written once.
                    // A null key only hides the tip.
                    helper.tipView.setVisibility(View.GONE);
                    if (helper.currentKey != null) {
                        KV.putBoolean(helper.currentKey + "_known", true);
                        helper.currentKey = null;
                    }
                    return;
                }
        }
    }

    public ViewActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
