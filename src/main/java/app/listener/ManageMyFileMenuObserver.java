/*
 * Watches the file adapter and, after any change, range change or removal, refreshes the
 * activity's title and the bottom-bar item states from the selection count. Insertions and moves
 * do not trigger a refresh.
 */
package app.listener;

import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;

public final class ManageMyFileMenuObserver extends RecyclerView.AdapterDataObserver {
    public final ManageMyFileActivity activity;

    public ManageMyFileMenuObserver(ManageMyFileActivity manageMyFileActivity) {
        this.activity = manageMyFileActivity;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        refreshMenuState();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        refreshMenuState();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        refreshMenuState();
    }

    // Enables the toolbar actions according to how many files are selected.
    public final void refreshMenuState() {
        ManageMyFileActivity manageMyFileActivity = this.activity;
        manageMyFileActivity.updateToolbarTitle();
        int selectedCount = this.activity.adapter.getSelectedCount();
        // These items are the bottom bar's; the toolbar menu holds only select-all.
        Menu menu = this.activity.binding.bottomNav.getMenu();
        boolean enabled = true;
        // Every id looked up here must exist in the bottom menu; otherwise findItem returns null
        // and the call fails.
        MenuItem alwaysItem = menu.findItem(R.id.ow);
        alwaysItem.setEnabled(true);
        menu.findItem(R.id.pp).setEnabled(selectedCount >= 1);
        menu.findItem(R.id.o9).setEnabled(selectedCount >= 1);
        menu.findItem(R.id.oi).setEnabled(selectedCount >= 1);
        // enabled is always true, so p9 is on only when exactly one file is selected: with 0
        // selected only ow is enabled, with 1 all five are, and with 3 all but p9.
        menu.findItem(R.id.p9).setEnabled(selectedCount != 1 ? false : enabled);
    }
}
