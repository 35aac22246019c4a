/*
 * Keeps the bottom menu in step with the page selection. As an adapter data observer it recomputes
 * the enabled states whenever the adapter reports a full change, a range change or a removal.
 * Insertions and moves do not trigger it.
 */
package app.jaldetro.listeners;

import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;

public final class MenuStateObserver extends RecyclerView.AdapterDataObserver {

    public final EditPagesActivity activity;

    public MenuStateObserver(EditPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        updateMenuState();
    }
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        updateMenuState();
    }
    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        updateMenuState();
    }

    public void updateMenuState() {
        // Delete, copy and both rotations need at least one selected page. With an empty
        // selection, only insert stays enabled.
        int selected = activity.adapter.selectedPages.size();

        Menu menu = activity.binding.bottomNav.getMenu();
        menu.findItem(R.id.menu_delete).setEnabled(selected >= 1);
        menu.findItem(R.id.menu_copy).setEnabled(selected >= 1);
        menu.findItem(R.id.menu_rotate_left).setEnabled(selected >= 1);
        menu.findItem(R.id.menu_rotate_right).setEnabled(selected >= 1);

        // 这个按钮始终可用
        menu.findItem(R.id.menu_insert_page).setEnabled(true);
    }
}
