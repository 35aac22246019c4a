/*
 * Dispatches clicks for several screens through one listener class, with mode choosing how host is
 * cast and which action runs. The actions are opening the privacy policy, toggling the transfer
 * server, confirming exit, editing a selected doodle text, skipping to the main screen, picking a
 * signature, requesting storage before adding a file, and opening the merge tool. Host must be of
 * the type its mode expects, or the cast throws ClassCastException. Several branches log a named
 * click event through MiscUtil before acting.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.SignatureActivity;
import com.nornezo.lanbemex.activity.UserGuideActivity;
import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreateFirstPdfActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;
import com.nornezo.lib.util.MiscUtil;

import app.core.PairedRunnableCallback;
import doodle.TextItem;
import drawing.SelectableItem;
import app.core.PermissionHelper;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.ToolsFragment;

public final class OnClickRouter implements View.OnClickListener {

    public final int mode;
    public final Object host;

    @Override
    public void onClick(View v) {
        // Mode 7 and every value outside 0 to 6 take the default branch.
        switch (this.mode) {
            case 0: {
                final UserGuideActivity host = (UserGuideActivity) this.host;
                int defaultValue = UserGuideActivity.DEFAULT_VALUE;
                MiscUtil.logClickEvent("guide_privacy");
                MiscUtil.openPrivacyPolicy(host);
                break;
            }
            case 1: {
                final WifiTransferActivity host = (WifiTransferActivity) this.host;
                int defaultValue = WifiTransferActivity.initialState;
                host.toggleServer();
                break;
            }
            case 2: {
                final AddSignatureActivity host = (AddSignatureActivity) this.host;
                int i = AddSignatureActivity.defaultMode;
                host.confirmExit();
                break;
            }
            case 3: {
                final EditorActivity host2 = (EditorActivity) this.host;
                final SelectableItem selectedItem = host2.doodleItems.selectedItem;
                // Nothing happens without a doodle view, without a selected item, or when the
                // selected item is not a text.
                if (host2.doodleView != null && selectedItem != null) {
                    if (selectedItem instanceof TextItem) {
                        final TextItem textItem = (TextItem) selectedItem;
                        // Every text property is passed so the text screen opens prefilled. The
                        // size is cast to int, so a size of 24.7 is sent as 24.
                        SetDoodleTextActivity.start(host2, textItem.getText(), (int) textItem.getSize(), textItem.getTextColor(), textItem.x, textItem.y, textItem.fontKey, textItem.fontStyle, textItem.underline, 10001);
                    }
                }
                break;
            }
            case 4: {
                final CreateFirstPdfActivity host3 = (CreateFirstPdfActivity) this.host;
                int i = CreateFirstPdfActivity.DEFAULT_VALUE;
                MiscUtil.logClickEvent("skip_create_first_pdf");
                // The activity finishes after launching MainActivity, so back navigation does not
                // return to it.
                host3.startActivity(new Intent(host3, MainActivity.class));
                host3.finish();
                break;
            }
            case 5: {
                final ComponentActivity host5 = (CreatePdfSignsActivity) this.host;
                int defaultValue = CreatePdfSignsActivity.DEFAULT_FLAG;
                // The request code 1111 is how the signature result is recognized when it returns
                // to this activity.
                host5.startActivityForResult(new Intent(host5, SignatureActivity.class), 1111);
                break;
            }
            case 6: {
                final MyFilesFragment host4 = (MyFilesFragment) this.host;
                MiscUtil.logClickEvent("myfile_add");
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // this branch relies on an attached fragment.
                final FragmentActivity requireActivity = host4.requireActivity();
                final androidx.appcompat.app.a_2 grantedAction = new androidx.appcompat.app.a_2(host4, 14);
                final androidx.appcompat.app.b_2 deniedAction = new androidx.appcompat.app.b_2(host4, 10);
                PermissionHelper.requestStorage(requireActivity, new PairedRunnableCallback(grantedAction, deniedAction));
                break;
            }
            default: {
                // Merge PDF operation.
                final ToolsFragment host6 = (ToolsFragment) this.host;
                int defaultValue = ToolsFragment.RESULT_NONE;
                MiscUtil.logClickEvent("tool_pdf_merge");
                host6.openTool(20008, 5);
                break;
            }
        }
    }

    public OnClickRouter(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
