package app.listener;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.core.FileActions;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.SettingsFragment;
import app.imageeditor.BitmapCallback;
import app.filelist.FontLoader;

/**
 * Implements several callbacks at once. Each method casts varInstance to its own expected class,
 * so only the methods that match the construction argument may be called.
 */
public final class MultiCallbackAdapter implements BitmapCallback, FileActions.ActionCallback, SuperTextView.f, z5.e_2 {
    public final Object varInstance;

    public final int type;

    public MultiCallbackAdapter(Object varInstance, int type) {
        this.type = type;
        this.varInstance = varInstance;
    }

    @Override
    public void onAction(Runnable runnable) {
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
                // For type 4, varInstance is the inner owner, and the fragment is reached through
                // two owner links.
                RecentFilesFragment fragment =
                        ((RecentFilesFragment.ExecutorOwner.ExecutorOwnerInner) varInstance).parentInner.owner;
                fragment.runAfterUnlock(runnable);
                return;
            }
            // Types other than 1, 2 and 4 forward the call, so varInstance must itself be an
            // ActionCallback.
            default:
                ((FileActions.ActionCallback) varInstance).onAction(runnable);
                return;
        }
    }

    @Override
    public Object create(z5.c_2 container) {
        switch (type) {
            case 0:
                // Type 0 returns the held object as is and ignores the container.
                return varInstance;
            default: {
                // For any other type, varInstance is the key used to fetch the Executor argument.
                z5.w_2 executorKey = (z5.w_2) varInstance;
                z5.x_2 restricted = (z5.x_2) container;
                return new f6.e_2(restricted.a(Context.class), restricted.a(r5.f.class).d(),
                        restricted.g(z5.w_2.a(f6.f.class)), restricted.c(p6.g.class),
                        (Executor) restricted.b(executorKey));
            }
        }
    }

    @Override
    public void a() {
        Fragment fragment = (SettingsFragment) varInstance;
        Objects.requireNonNull(fragment);
        // Request code 6666 must match the one checked when the font picker returns its result.
        r0.a_2.b().a("/lanbemex/selectFont").withString("selected", FontLoader.INSTANCE.getDefaultFontName())
                .navigation(fragment.getActivity(), 6666);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        AdjustEditorMenuListener2 listener = (AdjustEditorMenuListener2) varInstance;
        Objects.requireNonNull(listener);
        // A null bitmap or a finishing activity leaves the editor untouched and not marked
        // modified.
        if (bitmap != null && !listener.activity.isFinishing()) {
            AdjustEditorActivity activity = listener.activity;
            // Bitmap and modified flag are set before posting to the UI thread, so the posted work
            // sees both.
            activity.editedBitmap = bitmap;
            activity.modified = true;
            activity.runOnUiThread(new androidx.activity.e_2(listener, 3));
        }
    }
}
