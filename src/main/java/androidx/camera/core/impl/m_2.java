/*
 * Combines four callback roles for the file manager, the tools tab and the settings screen, keyed
 * by kind. They are gating file actions, consuming a chosen file list or a single file, opening
 * the page size picker from a settings row, and acting as the adjust dialog's result host. Each
 * method casts target according to kind, so the constructor pairing decides which methods may be
 * called. Navigation goes through ARouter with request codes, so choices come back to the calling
 * activity's result handling, not to this object.
 */
package androidx.camera.core.impl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.FileActions;
import app.data.model.MyFile;
import app.docs.PageSizeManager;
import app.imageeditor.AdjustDialog;
import app.lanbemex.home.ToolsFragment;
import app.listener.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * File-action gate, file consumer, settings row click and adjust-dialog result host (kind 3, read
 * by AdjustSaveListener), picked by kind; target must be the type that kind's branch casts to.
 */
public final class m_2 implements FileActions.ActionCallback, Consumer, SuperTextView.f, AdjustDialog.ResultHost {
    public final int kind;
    public final Object target;

    public m_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable action) {
        switch (this.kind) {
            case 4:
                ((ManageMyFileActivity) this.target).runAfterLockVerified(action);
                return;
            case 6:
                ((ToolsFragment) this.target).requireUnlock(action);
                return;
            // Any kind other than 4 and 6 expects the target to be another ActionCallback and
            // delegates to it.
            default:
                ((FileActions.ActionCallback) this.target).execute(action);
        }
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                // Move to folder: picks one folder, never one of the moving items; the result
                // comes back under 3333.
                ManageMyFileActivity activity = (ManageMyFileActivity) this.target;
                // Every moving item's id goes on the blacklist handed to the picker. An empty
                // selection still opens the picker, with no exclusions.
                ArrayList<Integer> blacklist = new ArrayList<>();
                for (MyFile file : (List<MyFile>) value) {
                    blacklist.add(file.id);
                }
                // The picker is limited to one choice, which may be a folder, and starts from the
                // root. The activity must handle request code 3333 to carry out the move.
                ARouter.getInstance().build("/lanbemex/chooseMyFile").withInt("max_count", 1)
                        .withStringArrayList("filter_types", new ArrayList<>())
                        .withIntegerArrayList("filter_blacklist", blacklist)
                        .withBoolean("is_folder_selectable", true)
                        .withBoolean("start_from_root", true)
                        .navigation(activity, 3333);
                return;
            }
            default: {
                // Password tool: a protected file gets its password removed, any other file is
                // asked for a new one.
                ToolsFragment fragment = (ToolsFragment) this.target;
                MyFile file = (MyFile) value;
                // The cast assumes the tools tab is hosted by a BaseActivity, and requireActivity
                // throws if the fragment is detached.
                BaseActivity activity = (BaseActivity) fragment.requireActivity();
                if (file.hasPassword()) {
                    FileActions.updateRecord(activity, file, () -> {
                    });
                } else {
                    FileActions.showDeleteConfirm(activity, file, () -> {
                    });
                }
            }
        }
    }

    /** Kind 5: the default page size row opens the size picker (result 5555). */
    @Override
    public final void a() {
        // a() ignores kind and always casts target to SettingActivity, so only the instance built
        // for that activity may serve as the row click.
        SettingActivity activity = (SettingActivity) this.target;
        // The name of the current default size is sent under "selected", and SettingActivity
        // receives the choice under 5555.
        ARouter.getInstance().build("/lanbemex/selectPdfPageSize")
                .withString("selected", PageSizeManager.getInstance().getDefaultSize().name)
                .navigation(activity, 5555);
    }
}
