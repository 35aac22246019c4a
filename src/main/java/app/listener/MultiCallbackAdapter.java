/*
 * Answers three callback interfaces for one stored object, whose class depends on the interface
 * called and, for execute, on type. execute passes a runnable to runAfterLockVerified on a
 * file-management screen (type 1), or to runAfterUnlock on a my-files fragment (2) or a
 * recent-files item's fragment (4). Otherwise it forwards the runnable to the stored
 * ActionCallback. The SuperTextView callback opens the font picker from a settings fragment, and
 * onBitmapReady stores an edited bitmap in the adjust editor.
 */
package app.listener;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.Objects;

import app.core.FileActions;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.SettingsFragment;
import app.imageeditor.BitmapCallback;
import app.filelist.FontLoader;

public final class MultiCallbackAdapter implements BitmapCallback, FileActions.ActionCallback, SuperTextView.f {
    public final Object varInstance;

    public final int type;

    public MultiCallbackAdapter(Object varInstance, int type) {
        this.type = type;
        this.varInstance = varInstance;
    }

    @Override
    public void execute(Runnable runnable) {
        switch (type) {
            case 1: {
                ManageMyFileActivity activity = (ManageMyFileActivity) varInstance;
                activity.runAfterLockVerified(runnable);
                return;
            }
            case 2: {
                MyFilesFragment fragment = (MyFilesFragment) varInstance;
                fragment.runAfterUnlock(runnable);
                return;
            }
            case 4: {
                RecentFilesFragment fragment =
                        ((RecentFilesFragment.ItemHolder.ExecutorOwnerInner) varInstance).holder.fragment;
                fragment.runAfterUnlock(runnable);
                return;
            }
            default:
                ((FileActions.ActionCallback) varInstance).execute(runnable);
                return;
        }
    }

    @Override
    public void a() {
        Fragment fragment = (SettingsFragment) varInstance;
        Objects.requireNonNull(fragment);
        ARouter.getInstance().build("/lanbemex/selectFont").withString("selected", FontLoader.INSTANCE.getDefaultFontName())
                .navigation(fragment.getActivity(), 6666);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        AdjustEditorMenuListener2 listener = (AdjustEditorMenuListener2) varInstance;
        Objects.requireNonNull(listener);
        // A null bitmap or a finishing activity is ignored. Otherwise the bitmap replaces the
        // editor's bitmap and sets modified, which makes the editor's back button ask for
        // confirmation before closing.
        if (bitmap != null && !listener.activity.isFinishing()) {
            AdjustEditorActivity activity = listener.activity;
            activity.bitmap = bitmap;
            activity.modified = true;
            activity.runOnUiThread(new androidx.activity.e_2(listener, 3));
        }
    }
}
