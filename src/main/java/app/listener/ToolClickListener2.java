/*
 * Stores a target object and an action number, and on each click casts the target to the screen
 * matching the number and acts on it. Action 0 closes the signature manager, 1 toggles the Wi-Fi
 * transfer server, 2 calls the editor doodle view's v(), and any other number opens the watermark
 * tool's file chooser with request code 20006.
 */
package app.listener;

import android.view.View;

import com.nornezo.lanbemex.activity.ManageSignatureActivity;
import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * Click listener shared by several screens; {@code action} selects what the click does on {@code target}.
 */
public final class ToolClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;
    @Override
    public final void onClick(final View view) {
        switch (action) {
        // Written first, but it still catches every number except 0, 1 and 2.
        default:
            final ToolsFragment toolsFragment = (ToolsFragment)target;
            int RESULT_NONE = ToolsFragment.RESULT_NONE;
            MiscUtil.logClickEvent("tool_pdf_watermark");
            toolsFragment.openFileChooser(20006, 1);
            break;
        // Calls v() with no enabled or busy check, unlike the signature screen's handler in
        // ActionClickListener2.
        case 2:
            ((EditorActivity)target).doodleView.v();
            break;
        case 1:
            final WifiTransferActivity wifiTransferActivity = (WifiTransferActivity)target;
            int INITIAL_STATE = WifiTransferActivity.initialState;
            wifiTransferActivity.toggleServer();
            break;
        case 0:
            final ManageSignatureActivity manageSignatureActivity = (ManageSignatureActivity)target;
            int DEFAULT_MODE = ManageSignatureActivity.DEFAULT_MODE;
            manageSignatureActivity.finish();
            break;
        }
    }
    
    /**
     * Takes the target first and the action second.
     */
    public ToolClickListener2(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }
}
