/*
 * Click handler whose kind picks one of seven actions on the object passed at construction, which
 * must match the type that kind casts to. The actions close a tip or curves dialog, move from the
 * guide to the language screen, toggle the Wi-Fi transfer server, ask for storage access before
 * the first PDF, open the doodle text editor, or open a tool from the tools fragment. Several of
 * them log a click event first.
 */
package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.imageeditor.CurvesDialog;
import app.core.PermissionHelper;
import app.lanbemex.home.ToolsFragment;
import app.pdf.callbacks.CreateFirstPdfCallback;
import tip.TipDialog;

import com.nornezo.lanbemex.activity.SetAppLangActivity;
import com.nornezo.lanbemex.activity.UserGuideActivity;
import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreateFirstPdfActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;
import com.nornezo.lib.util.MiscUtil;

/**
 * View.OnClickListener shared by several screens; {@code kind} selects the action
 * and {@code target} holds the object it acts on.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    TipDialog tipDialog = (TipDialog) target;
                    Dialog dialog = tipDialog.dialog;
                    // Dismisses only when the dialog exists and is on screen, so a repeated click
                    // on a closed tip does nothing.
                    if (dialog != null && dialog.isShowing()) {
                        tipDialog.dismiss();
                    }
                    return;
                }
            case 1:
                {
                    UserGuideActivity activity = (UserGuideActivity) target;
                    MiscUtil.logClickEvent("guide_start");
                    activity.startActivity(new Intent(activity, SetAppLangActivity.class));
                    activity.finish();
                    return;
                }
            case 2:
                {
                    WifiTransferActivity activity = (WifiTransferActivity) target;
                    activity.toggleServer();
                    return;
                }
            case 3:
                {
                    CurvesDialog dialog = (CurvesDialog) target;
                    // isAdded keeps this from dismissing a fragment that is no longer attached.
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 4:
                {
                    CreateFirstPdfActivity activity = (CreateFirstPdfActivity) target;
                    MiscUtil.logClickEvent("create_first_pdf");
                    // Nothing is created here; the PDF work is left to the callback built with
                    // this activity.
                    PermissionHelper.requestStorage(activity, new CreateFirstPdfCallback(activity));
                    return;
                }
            case 5:
                {
                    EditAddTextActivity activity = (EditAddTextActivity) target;
                    int color = activity.colorPicker.getSelectedColor();
                    // The text starts at the centre of the doodle view, and integer division drops
                    // half a pixel: a 1081 by 1600 view gives x 540 and y 800. Size comes from the
                    // seek bar and colour from the picker.
                    SetDoodleTextActivity.start(activity, null, activity.binding.seekBar.getProgress(), color,
                            activity.doodleView.getWidth() / 2, activity.doodleView.getHeight() / 2, null, 0, false, 1111);
                    return;
                }
            default:
                {
                    ToolsFragment fragment = (ToolsFragment) target;
                    MiscUtil.logClickEvent("tool_pdf_password");
                    fragment.openTool(20007, 1);
                    return;
                }
        }
    }

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
