/*
 * Each row's holder gets one of these; the tap rewrites the adapter's shared selectedIndex and
 * asks the RecyclerView to rebind the affected rows.
 */
package selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filelist.FontAdapter;

/**
 * A tap on a font row (kind 1, the only one built): that row becomes the selected font, and the
 * old and new rows are redrawn.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontAdapter.FontViewHolder holder;
    public final int kind;

    public PositionClickListener(FontAdapter adapter, FontAdapter.FontViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, not bind time, so rows inserted or moved since binding
        // are accounted for.
        int newPos = holder.getAdapterPosition();
        int oldPos = adapter.selectedIndex;
        if (newPos == RecyclerView.NO_POSITION) {
            // NO_POSITION means the holder is no longer tied to a row, as during removal; the tap
            // is ignored and the selection kept.
            return;
        }
        adapter.selectedIndex = newPos;
        // The new row is redrawn even when it was already selected, so a tapped checkbox never
        // stays unchecked.
        if (oldPos >= 0 && oldPos != newPos) {
            adapter.notifyItemChanged(oldPos);
        }
        adapter.notifyItemChanged(newPos);
    }
}
