/*
 * Dispatches clicks for several screens by the `type` fixed at construction. Each branch casts
 * `target` to the class it serves. Branches finish screens, take a photo, open prefilled text
 * input dialogs, clear search history, or log and open a tool. Types 0 to 8 have their own
 * branches, and any other value opens a tool from ToolsFragment.
 */
package app.listener;

import toast.ToastUtil;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.SettingActivity;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.util.MiscUtil;

import app.dialog2.DialogHelper;
import app.lanbemex.home.SettingsFragment;
import app.lanbemex.home.ToolsFragment;
import app.pdf.callbacks.PdfFileNameInputListener;
import app.pdf.callbacks.PdfSettingHorizontalGapInputListener;
import search.SearchHistory;

public final class ViewClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; a value outside 0 to 8 selects the ToolsFragment branch.
     */
    public final int type;
    /**
     * Has to be of the class its type's branch casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public ViewClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ((ManageMyFileActivity) this.target).finish();
                return;
            case 1:
                ((SelectFileActivity) this.target).tryFinishWithAd();
                return;
            case 2:
                ((SettingActivity) this.target).finish();
                return;
            case 3:
                ((TakeOnePhotoActivity) this.target).binding.cameraView.takePicture();
                return;
            case 4:
                ((SetDoodleTextActivity) this.target).finish();
                return;
            case 5: {
                CreatePdfSettingsActivity activity = (CreatePdfSettingsActivity) this.target;
                // The dialog is prefilled with the current file name, and PdfFileNameInputListener
                // gets the activity to apply what is entered.
                DialogHelper.showInputDialog(activity, activity.getString(R.string.tn), activity.settings.fileName,
                        activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                        new PdfFileNameInputListener(activity));
                return;
            }
            case 6: {
                PdfSettingActivity activity = (PdfSettingActivity) this.target;
                // This dialog is prefilled with the fixed text "30" rather than anything read from
                // the activity.
                DialogHelper.showInputDialog(activity, activity.getString(R.string.nj), "30",
                        activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                        new PdfSettingHorizontalGapInputListener(activity));
                return;
            }
            case 7: {
                // Clear the stored search history and refresh the shown tags
                SearchPhoneActivity activity = (SearchPhoneActivity) this.target;
                SearchHistory history = SearchHistory.INSTANCE;
                // Both the static history list and the stored search_history entry are cleared
                // before loadHistory supplies the tags to show.
                SearchHistory.history.clear();
                KV.remove("search_history");
                activity.binding.tagGroup.setTags(history.loadHistory());
                return;
            }
            case 8: {
                Fragment fragment = (SettingsFragment) this.target;
                MiscUtil.logClickEvent("upgrade_plan");
                // Fragment.getContext returns null once the fragment is detached, and the context
                // goes to the toast as it is.
                ToastUtil.makeText(fragment.getContext(), R.string.c8).show();
                return;
            }
            default: {
                ToolsFragment fragment = (ToolsFragment) this.target;
                MiscUtil.logClickEvent("tool_edit_pages");
                fragment.openTool(20001, 1);
                return;
            }
        }
    }
}
