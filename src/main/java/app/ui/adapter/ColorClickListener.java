/*
 * Handles a tap on a color row. It reads the holder's current adapter position and ignores rows
 * that have no valid position. Otherwise it stores that position as the adapter's selection,
 * redraws all rows, and passes the chosen color to the adapter's listener if one is set.
 */
package app.ui.adapter;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final ColorAdapter.ColorViewHolder holder;

    public ColorClickListener(ColorAdapter adapter, ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onColorSelected(adapter.colors.get(adapter.selectedIndex));
        }
    }
}
