/*
 * Combines settings row clicks for the default font and page size with a file-action gate, all
 * selected by the kind given at construction. The rows open ARouter pickers with request codes, so
 * choices come back through the host activity's result handling. The gate runs an action after
 * ManageMyFileActivity's lock check, passes it to a Kotlin function, or delegates to another
 * ActionCallback.
 */
package androidx.camera.lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.SettingActivity;

import app.core.FileActions;
import app.docs.PageSizeManager;
import app.filelist.FontLoader;
import app.lanbemex.home.SettingsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Settings row click (SuperTextView.f) and file-action gate (FileActions.ActionCallback) picked by
 * kind; target must be the type that kind's branch casts to.
 */
public final class a_2 implements SuperTextView.f, FileActions.ActionCallback {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 2: {
                // Default font row; the pick comes back under 6666.
                SettingActivity activity = (SettingActivity) this.target;
                // SettingActivity must handle request code 6666 to apply the chosen font; the
                // current default font name goes under "selected".
                ARouter.getInstance().build("/lanbemex/selectFont")
                        .withString("selected", FontLoader.INSTANCE.getDefaultFontName())
                        .navigation(activity, 6666);
                return;
            }
            default: {
                // Default page size row; the pick comes back to the host activity under 5555.
                SettingsFragment fragment = (SettingsFragment) this.target;
                // The route is started from the fragment's activity, so the SettingsFragment's
                // host receives the same 5555 code that the SettingActivity row uses.
                ARouter.getInstance().build("/lanbemex/selectPdfPageSize")
                        .withString("selected", PageSizeManager.getInstance().getDefaultSize().name)
                        .navigation(fragment.getActivity(), 5555);
            }
        }
    }

    @Override
    public final void execute(Runnable action) {
        switch (this.kind) {
            // Kind 1 is the gate that ManageMyFileActivity's delete-all confirmation builds, so
            // that deletion waits for the screen's lock check.
            case 1:
                ((ManageMyFileActivity) this.target).runAfterLockVerified(action);
                return;
            // Kind 3 passes the action to a Kotlin function and ignores its return value.
            case 3:
                ((Function1) this.target).invoke(action);
                return;
            // Every other kind, including 0 and 2 used by a(), expects an ActionCallback target.
            default:
                ((FileActions.ActionCallback) this.target).execute(action);
        }
    }
}
