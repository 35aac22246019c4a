/*
 * One OnClickListener class serves many unrelated buttons. The constructor stores an owner object
 * and a kind, and onClick casts the owner to the type that kind expects before acting on it. Kinds
 * 0 to 8 each name one owner type, and any other kind treats the owner as a FileSelectorActivity
 * and closes it. A wrong pairing of kind and owner is not caught when the listener is built; it
 * throws a ClassCastException only when the click arrives.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.dialog.PageSizeDialog;
import app.imageeditor.CurvesDialog;
import app.pdf.callbacks.SavePdfConsumer;
import app.lanbemex.home.StoragePermissionCallback;
import app.lanbemex.home.ToolsFragment;
import app.core.PermissionHelper;

import com.nornezo.lanbemex.activity.PatternLockActivity;
import com.nornezo.lanbemex.activity.SelectPdfPageSizeActivity;
import com.nornezo.lanbemex.activity.SignatureActivity;
import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditSignsActivity;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import com.nornezo.lib.util.MiscUtil;
import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

import app.router.Router;

// Click handler shared by several screens; kind selects the action
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Set once by the caller; it fixes which cast and which action onClick performs on target.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                PatternLockActivity activity = (PatternLockActivity)target;
                // Modes 0, 1 and 2 report RESULT_CANCELED before closing, and any other mode
                // closes without setting a result here.
                if (activity.mode == 0 || activity.mode == 1 || activity.mode == 2) {
                    activity.setResult(Activity.RESULT_CANCELED);
                }
                activity.finish();
                break;
            //SelectPdfPageSizeActivity activity
            case 1:
                SelectPdfPageSizeActivity act = (SelectPdfPageSizeActivity)target;
                // The page size is not applied here; the dialog reports the choice to a
                // PageSizeCallback bound to the same activity.
                new PageSizeDialog(act, new PageSizeCallback(act)).show();
                break;
            //WelcomeActivity this
            case 2:
                WelcomeActivity _activity = (WelcomeActivity)target;
                MiscUtil.logClickEvent("welcome_image_to_pdf");
                // The click is logged before the storage permission request, and what follows the
                // answer is left to WelcomeCallback.
                PermissionHelper.requestStorage(_activity, new WelcomeCallback(_activity));
                break;
            //CurvesDialog activity
            case 3:
                CurvesDialog activity1 = (CurvesDialog)target;
                // A click that arrives after the dialog fragment is detached is ignored.
                if (activity1.isAdded()) {
                    activity1.selectChannel(v);
                }
                break;
            case 4:
                ((AddSignatureActivity)target).doodleView.handleClick();
                break;
            case 5:
                CreatePdfActivity activity2 = (CreatePdfActivity)target;
                Router.launch(activity2, new SavePdfConsumer(activity2));
                break;
            //EditSignsActivity
            case 6:
                ComponentActivity activity3 = (EditSignsActivity)target;
                // The request code 1111 comes back with the signature screen's result in the
                // activity's onActivityResult.
                activity3.startActivityForResult(new Intent(activity3, SignatureActivity.class), 1111);
                break;
            //SearchInternalActivity
            case 7:
                ((SearchInternalActivity)target).stopSearch();
                break;
            case 8:
                ToolsFragment _activity1 = (ToolsFragment)target;
                MiscUtil.logClickEvent("tool_image_to_pdf");
                // The permission is requested through the fragment's host activity, while the
                // callback keeps a reference to the fragment itself.
                PermissionHelper.requestStorage(_activity1.getActivity(), new StoragePermissionCallback(_activity1));
                break;
            // Any kind outside 0 to 8, negative values included, ends here.
            default:
                ((FileSelectorActivity)target).finish();
                break;
        }
    }
}
