/*
 * Keeps ManageSignatureActivity's title and bottom menu in step with the number of selected
 * signatures. The observer recomputes both from the adapter's selected count whenever the adapter
 * reports a full change, a range change or a removal; insertions and moves do not trigger it.
 */
package app.listener;

import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageSignatureActivity;

/**
 * Updates the title and the enabled menu actions whenever the signature selection changes.
 */
public final class SignatureAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final ManageSignatureActivity activity;
    
    /**
     * Shows the count in the title, then enables oe and p9 only when exactly one item is selected,
     * o_ only when none is, and o9 and oj when at least one is; with 2 selected, oe, p9 and o_ are
     * off and o9 and oj are on.
     */
    public final void refreshMenuState() {
        final int count = this.activity.adapter.selectedCount();
        this.activity.binding.toolbar.setTitle(this.activity.getString(R.string.tq, new Object[] { count }));
        final Menu menu = this.activity.binding.bottomNav.getMenu();
        final MenuItem item = menu.findItem(R.id.oe);
        final boolean b = false;
        item.setEnabled(count == 1);
        menu.findItem(R.id.p9).setEnabled(count == 1);
        menu.findItem(R.id.o_).setEnabled(count == 0);
        menu.findItem(R.id.o9).setEnabled(count >= 1);
        final MenuItem item2 = menu.findItem(R.id.oj);
        boolean b2 = b;
        if (count >= 1) {
            b2 = true;
        }
        item2.setEnabled(b2);
    }
    
    public SignatureAdapterObserver(final ManageSignatureActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * The super call runs first, then the menu state is recomputed from the current selection.
     */
    public void onChanged() {
        super.onChanged();
        this.refreshMenuState();
    }
    
    public void onItemRangeChanged(final int n, final int n2) {
        super.onItemRangeChanged(n, n2);
        this.refreshMenuState();
    }
    
    public void onItemRangeRemoved(final int n, final int n2) {
        super.onItemRangeRemoved(n, n2);
        this.refreshMenuState();
    }
}
