/*
 * Runs where FilterImageTarget posted it. It builds and shows a progress HUD, then passes the HUD
 * and the stored context to a FilterPreviewTask with taskId 0 through MiscUtil.executeAsync. The
 * HUD travels with the task so FilterAdapterUpdater can dismiss it once the previews are bound.
 */
package app.ui.filter;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lib.util.MiscUtil;

public final class FilterPreviewLauncher implements Runnable {
    public final FilterActivity activity;
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {

            FilterActivity activity2 = activity;
            KProgressHUD progressHud = new KProgressHUD(activity2);
            progressHud.e();
            progressHud.d(activity2.getString(R.string.ts));
            progressHud.c(activity2.getString(R.string.fr));
            progressHud.b(true);
            progressHud.f = 2;
            progressHud.b = 0.5f;
            progressHud.f();

            Context context = this.context;
            // taskId 0 selects the preview branch, which casts this launcher back from target to
            // reach the activity and its bitmap.
            FilterPreviewTask filterPreviewTask = new FilterPreviewTask(this, context, progressHud, 0);
            MiscUtil.executeAsync(filterPreviewTask);
    }

    public FilterPreviewLauncher(FilterActivity filterActivity, Context context) {
        activity = filterActivity;
        this.context = context;
    }
}
