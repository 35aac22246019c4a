package app.listener;

import android.view.MenuItem;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;

/**
 * Export menu item: shows progress, then hands the edited image off to work whose outcome goes to
 * the result or error consumer.
 */
public final class AdjustEditorExportListener implements MenuItem.OnMenuItemClickListener {
    public final AdjustEditorActivity activity;

    public AdjustEditorExportListener(AdjustEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AdjustEditorActivity current = activity;
        // Progress is shown first, before any export work is built or started.
        current.showProgress();

        AdjustEditorEmitter emitter = new AdjustEditorEmitter(current);
        rd.b_2 result = new yd.d_2<>(emitter).k(fe.a_2.b).h(qd.b_2.a());
        AdjustEditorResultConsumer resultConsumer = new AdjustEditorResultConsumer(current);
        AdjustEditorErrorConsumer errorConsumer = new AdjustEditorErrorConsumer(current);

        result.b(new xd.f<>(resultConsumer, errorConsumer));
        // The click is reported as handled once the work is set up, not when it completes.
        return true;
    }
}
