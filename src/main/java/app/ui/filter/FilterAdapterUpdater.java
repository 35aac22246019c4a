/*
 * Runs on the UI thread after FilterPreviewTask has built the filter groups. It installs a
 * FilterListAdapter over that list in the activity's RecyclerView and then dismisses the progress
 * HUD that FilterPreviewLauncher created. The list, launcher and HUD are captured at construction.
 */
package app.ui.filter;

import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import filterdata.FilterListAdapter;

public final class FilterAdapterUpdater implements Runnable {

    public final List filters;
    public final FilterPreviewLauncher activity;
    public final KProgressHUD progressHud;

    @Override
    public final void run() {

            FilterPreviewLauncher launcher = activity;
            List lstGroup = filters;
            KProgressHUD progress = progressHud;

            // If the activity is finishing, it returns before any view is touched, so nothing is
            // bound to a screen that is going away.
            if (launcher.activity.isFinishing()) return;

            //data adapter：
            RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> adapter = new FilterListAdapter(lstGroup, launcher.activity.activity);
            launcher.activity.binding.recyclerView.setAdapter(adapter);

            //update UI：
            adapter.notifyDataSetChanged();

            //hide progress :
            progress.a();
    }

    public FilterAdapterUpdater(FilterPreviewLauncher activity, List filters, KProgressHUD progressHud) {
        this.activity = activity;
        this.filters = filters;
        this.progressHud = progressHud;
    }
}
