package app.listener;

import android.view.View;

import cn.hzw.doodle.DoodleView;

import com.nornezo.lanbemex.activity.SelectLangActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;

import app.imageeditor.CurvesDialog;

import drawing.SelectableItem;

/**
 * Click listener shared by several screens; {@code action} selects what the click does on {@code target}.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;
    @Override
    public final void onClick(final View view) {
        // Any action above 3 falls to default and starts the internal search.
        switch (action) {
        case 0:
            final SelectLangActivity selectLangActivity = (SelectLangActivity)target;
            int DEFAULT_INDEX = SelectLangActivity.DEFAULT_STATE;
            selectLangActivity.finish();
            break;
        case 1:
            final CurvesDialog curvesDialog = (CurvesDialog)target;
            int CHANNEL_RGB = CurvesDialog.CHANNEL_RGB;
            // Once the dialog is no longer added, for example after dismissal, channel clicks are
            // ignored.
            if (curvesDialog.isAdded()) {
                curvesDialog.selectChannel(view);
                break;
            }
            break;
        case 2:
            final AddSignatureActivity addSignatureActivity = (AddSignatureActivity)target;
            // The undo button takes back the last item while it is enabled and no save is
            // running; the view's v() then updates the button.
            if (addSignatureActivity.binding.imageView.isEnabled() && !addSignatureActivity.doodleView.l()) {
                addSignatureActivity.doodleView.v();
                break;
            }
            break;
        case 3:
            final EditorActivity editorActivity = (EditorActivity)target;
            final SelectableItem selectedItem = editorActivity.doodleItems.selectedItem;
            final DoodleView doodleView = editorActivity.doodleView;
            // Moves the selected item to the end of the list, i.e. to the top.
            if (doodleView != null && selectedItem != null) {
                // The item is removed before it is added, so it appears only once. If it was not
                // in the list, remove does nothing and add appends it.
                doodleView.m2.remove(selectedItem);
                doodleView.m2.add(selectedItem);
                doodleView.d(2);
                doodleView.c();
            }
            break;
        default:
            final SearchInternalActivity searchInternalActivity = (SearchInternalActivity)target;
            int STATE_IDLE = SearchInternalActivity.STATE_IDLE;
            searchInternalActivity.startSearch();
            break;
        }
    }
    
    public ActionClickListener2(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }
}
