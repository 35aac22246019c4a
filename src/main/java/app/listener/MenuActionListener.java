/*
 * Click handler whose kind picks one of eight actions on the object passed at construction, which
 * must match the type that kind casts to. The simple kinds confirm the app language, leave the
 * welcome screen, toggle underline on doodle text, ask for a new PDF file name, open the phone
 * search screen through ARouter, request the camera permission for the photo picker, or dismiss a
 * power menu. Kind 4 switches the mosaic editor between drawing and browsing, updating its menu
 * label, colours and doodle layer together.
 */
package app.listener;

import android.Manifest;
import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.SetAppLangActivity;
import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleLayer;
import com.nornezo.lanbemex.photoselector.OpenCameraAction;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;
import com.nornezo.lib.util.MiscUtil;
import com.skydoves.powermenu.AbstractPowerMenu;

import app.dialog2.DialogHelper;
import app.lanbemex.home.ToolsFragment;
import app.core.PermissionHelper;
import app.pdf.callbacks.FileNameDialogCallback;
import doodle.PenType;
import doodle.ShapeType;
import photo.picker.ui.PhotoAdapter;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * View.OnClickListener shared by several screens; {@code kind} selects the action
 * and {@code target} holds the object it acts on.
 */
public final class MenuActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    SetAppLangActivity activity = (SetAppLangActivity) target;
                    MiscUtil.logClickEvent("next_lang", "value", 0);
                    activity.applyLanguageAndFinish();
                    return;
                }
            case 1:
                {
                    WelcomeActivity activity = (WelcomeActivity) target;
                    MiscUtil.logClickEvent("welcome_try_others");
                    activity.openMainActivity();
                    return;
                }
            case 2:
                {
                    SetDoodleTextActivity activity = (SetDoodleTextActivity) target;
                    // Flips the field and keeps the new value: false becomes true, the underline
                    // icon is tinted as on, and the text style is rebuilt from the updated field.
                    boolean enabled = activity.underline = !activity.underline;
                    activity.tintIcon(activity.binding.imageFive, enabled);
                    activity.updateTextStyle();
                    return;
                }
            case 3:
                {
                    PdfSettingActivity activity = (PdfSettingActivity) target;
                    // The dialog is prefilled with the current file name from the settings, and
                    // its answer is handled by FileNameDialogCallback built with the activity.
                    DialogHelper.showInputDialog(activity, activity.getString(R.string.tn), activity.settings.fileName,
                            activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                            new FileNameDialogCallback(activity));
                    return;
                }
            case 4:
                {
                    EditMosaicActivity activity = (EditMosaicActivity) target;
                    // enable is the mode to switch into, which is the opposite of the current
                    // doodle mode.
                    boolean enable = !activity.doodleView.isDoodleMode();
                    if (enable != activity.doodleView.isDoodleMode()) {
                        MenuItem menuItem = activity.mosaicMenuItem;
                        // With no menu item the label and colours stay as they are, but the mode
                        // below still switches.
                        if (menuItem != null) {
                            TextView modeView = (TextView) menuItem.getActionView().findViewById(R.id.a8k);
                            if (enable) {
                                modeView.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.c2)));
                                modeView.setForegroundTintList(ColorStateList.valueOf(activity.getColor(R.color.c2)));
                                modeView.setTextColor(activity.getColor(R.color.c2));
                                modeView.setText(R.string.dn);
                                activity.binding.controlsLayout.setBackgroundColor(activity.getColor(R.color.uc));
                                // The mosaic pattern is applied only on the switch-on path.
                                activity.applyMosaic();
                            } else {
                                // Switching off restores the other tint, label and controls
                                // background.
                                modeView.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.eh)));
                                modeView.setForegroundTintList(ColorStateList.valueOf(activity.getColor(R.color.eh)));
                                modeView.setTextColor(activity.getColor(R.color.eh));
                                modeView.setText(R.string.q7);
                                activity.binding.controlsLayout.setBackgroundColor(activity.getColor(R.color.ee));
                            }
                        }
                        // Switching off reloads the doodle items before leaving doodle mode.
                        // Switching on commits all items first, then sets up a hand-write mosaic
                        // pen sized by the right seek bar and leaves select mode.
                        if (!enable) {
                            activity.doodleView.loadDoodleItems();
                            activity.doodleView.setDoodleMode(false);
                        } else {
                            activity.doodleView.commitAllDoodleItems();
                            activity.doodleView.setDoodleMode(true);
                            PdfDoodleLayer doodleView = activity.doodleView.getDoodleView();
                            doodleView.setShape(ShapeType.HAND_WRITE);
                            doodleView.setSize(activity.binding.rightSeekBar.getProgress());
                            doodleView.setPen(PenType.MOSAIC);
                            activity.exitSelectMode(false);
                        }
                    }
                    return;
                }
            case 5:
                {
                    Fragment fragment = (ToolsFragment) target;
                    MiscUtil.logClickEvent("tool_search_phone");
                    // The "action" extra is set to "search", and navigation starts from the
                    // fragment's host activity.
                    ARouter.getInstance().build("/lanbemex/searchPhone").withString("action", "search")
                            .navigation(fragment.getActivity());
                    return;
                }
            case 6:
                {
                    // The target is the photo adapter, and its selectionCallback must be a
                    // SelectionHandler. That handler's activity makes the camera request, with an
                    // OpenCameraAction built from the handler passed along.
                    PhotoSelectorActivity.SelectionHandler handler =
                            (PhotoSelectorActivity.SelectionHandler) ((PhotoAdapter) target).selectionCallback;
                    PermissionHelper.requestPermissions(handler.activity, new OpenCameraAction(handler), Manifest.permission.CAMERA);
                    return;
                }
            // Every kind above 6 lands here, so the target must be a power menu.
            default:
                ((AbstractPowerMenu) target).dismiss();
                return;
        }
    }

    public MenuActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
