/*
 * Holds follow-up actions chosen by kind: dismissing the shared progress HUD that a_2 kind 7
 * created, loading a font file for the doodle text screen, reporting a failed PDF-to-image export,
 * refreshing the photo grid, and reporting a denied storage permission. Kind 7 runs on a worker
 * and posts updateTextStyle itself; the other kinds update views and belong on the main thread.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import app.filelist.FontLoader;
import app.font2.FontConfig;
import app.lanbemex.home.MyFilesFragment;
import app.listener.BaseActivity;

import toast.ToastUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                BaseActivity activity = (BaseActivity) this.target;
                KProgressHUD hud = activity.progressHud;
                if (hud != null) {
                    hud.dismiss();
                    // Clearing the field lets a_2 kind 7 create a fresh HUD next time; with no HUD
                    // stored this branch does nothing, so a second dismiss has no effect.
                    activity.progressHud = null;
                }
                return;
            }
            case 7: {
                // Runs off the main thread: the chosen font's file is read before the style is
                // applied on the UI thread.
                SetDoodleTextActivity activity = (SetDoodleTextActivity) this.target;
                try {
                    FontConfig config = activity.fontName == null ? null : FontLoader.INSTANCE.findFontByKey(activity.fontName);
                    // The typeface is created once and cached on the config, and only when the
                    // font file is on disk; a missing file leaves typeface null.
                    if (config != null && config.typeface == null && config.getFontFile().exists()) {
                        config.typeface = Typeface.createFromFile(config.getFontFile());
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                activity.runOnUiThread(activity::updateTextStyle);
                return;
            }
            case 9: {
                PdfToImageActivity activity = (PdfToImageActivity) this.target;
                activity.dismissProgress();
                ToastUtil.makeText(activity, activity.getString(com.nornezo.lanbemex.R.string.pz), Toast.LENGTH_SHORT).show();
                return;
            }
            case 11: {
                PhotoSelectorActivity activity = (PhotoSelectorActivity) this.target;
                activity.photoAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Storage permission denied for the add button.
                Context context = ((MyFilesFragment) this.target).getActivity();
                // getActivity is null once the fragment is detached, and then no toast is shown.
                if (context != null) {
                    ToastUtil.plainToast(context, context.getString(com.nornezo.lanbemex.R.string.my_files_message), 0).show();
                }
            }
        }
    }
}
