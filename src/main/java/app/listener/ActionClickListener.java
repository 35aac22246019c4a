/*
 * One click listener class serves several screens. The constructor stores a target object and an
 * integer action code, and onClick switches on that code, casts the target to the type that branch
 * expects and runs that screen's handler. The handlers close screens, dismiss a dialog, open the
 * font and internal-search routes through ARouter, return PDF settings as an activity result, and
 * show an orientation list or an image picker. Each code must be paired with the matching target
 * type, because a mismatch fails with a ClassCastException on click.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ChooseMyFileActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lanbemex.layer.data.core.PdfTemplate;
import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.dialog2.DialogHelper;
import app.lanbemex.home.ToolsFragment;
import app.imageeditor.AdjustDialog;
import app.json.JsonUtils;
import app.pdf.callbacks.PageOrientationCallback;
import app.pdf.callbacks.EmptyRunnable;
import com.alibaba.android.arouter.launcher.ARouter;
import app.jaldetro.listeners.StickerImagePickListener;
import toast.ToastUtil;
import imagepicker.ImagePickerDialogs;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 have their own branches. Any other value falls to the default branch, where the
     * target must be a ToolsFragment.
     */
    public final int action;
    /**
     * Kept as Object so that one class can serve every screen; each branch casts it to its own
     * type.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ChooseMyFileActivity activity0 = (ChooseMyFileActivity) target;
                activity0.finish();
                return;
            case 1:
                AdjustDialog dialog1 = (AdjustDialog) target;
                // Dismisses only while the dialog fragment is attached, so a click after it has
                // closed does nothing.
                if (dialog1.isAdded()) {
                    dialog1.dismiss();
                }
                return;
            case 2:
                SetDoodleTextActivity textActivity = (SetDoodleTextActivity) target;
                // Passes the current font name to the font picker, and its result comes back to
                // the text activity under request code 1111.
                ARouter.getInstance().build("/lanbemex/selectFont")
                        .withString("selected", textActivity.fontName)
                        .navigation(textActivity, 1111);
                return;
            case 3:
                CreatePdfSettingsActivity createPdfSettingsActivity = (CreatePdfSettingsActivity) target;
                // The image list is rebuilt from imagePaths on every click, so the settings
                // serialized below carry exactly the current paths and no leftovers from an
                // earlier list.
                createPdfSettingsActivity.settings.images = new ArrayList<>();
                createPdfSettingsActivity.settings.images.addAll(createPdfSettingsActivity.imagePaths);

                Intent intent3 = new Intent();
                intent3.putExtra("pdfSettings", JsonUtils.toJson(createPdfSettingsActivity.settings));
                intent3.putExtra("parentId", createPdfSettingsActivity.parentId);

                // The caller receives the settings as JSON under "pdfSettings", together with
                // "parentId", and RESULT_OK.
                createPdfSettingsActivity.setResult(Activity.RESULT_OK, intent3);
                createPdfSettingsActivity.finish();
                return;
            case 4:
                PdfSettingActivity pdfSettingActivity = (PdfSettingActivity) target;
                // With the FREE template no orientation choice is offered; a toast is shown and no
                // dialog opens.
                if (pdfSettingActivity.settings.template == PdfTemplate.FREE) {
                    ToastUtil.makeText(pdfSettingActivity, pdfSettingActivity.getString(R.string.nu)).show();
                    return;
                }
                // The three option labels are listed in this order, and PageOrientationCallback
                // receives the user's choice from this list.
                final String[] pageOrientations = new String[]{pdfSettingActivity.getString(R.string.n8), pdfSettingActivity.getString(R.string.n_), pdfSettingActivity.getString(R.string.n9)};
                DialogHelper.showListDialog(
                        pdfSettingActivity,
                        pdfSettingActivity.getString(R.string.n7),
                        Arrays.asList(pageOrientations),
                        new PageOrientationCallback(pdfSettingActivity),
                        new EmptyRunnable());
                return;
            case 5:
                EditStickersActivity editStickersActivity = (EditStickersActivity) target;
                ImagePickerDialogs.show(editStickersActivity, new StickerImagePickListener(editStickersActivity));
                return;
            case 6:
                SearchPhoneActivity searchPhoneActivity = (SearchPhoneActivity) target;
                searchPhoneActivity.tryFinishWithAd();
                return;
            default:
                // Any action code outside 0 to 6 lands here: it logs the click and opens the
                // internal search route with action "search" from the fragment's host activity.
                ToolsFragment toolsFragment = (ToolsFragment) target;
                MiscUtil.logClickEvent("tool_search_internal");
                ARouter.getInstance().build("/lanbemex/searchInternal")
                        .withString("action", "search")
                        .navigation(toolsFragment.getActivity());
                return;
        }
    }
}
