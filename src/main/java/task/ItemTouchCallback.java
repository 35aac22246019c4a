/*
 * Connects the activity's adapter to ItemTouchHelper: dragging moves entries of adapter.items in
 * place, and the drop triggers a full redraw. adapter.items must allow set, since Collections.swap
 * needs it.
 */
package task;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.activity.tool.CreateLitePdfActivity;

import java.util.Collections;

/**
 * Drag to reorder the pages of the extract-pages grid (long press, any direction, no swipe); the
 * list order is the page order of the new PDF.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final CreateLitePdfActivity activity;

    public ItemTouchCallback(CreateLitePdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // A long press on any row starts the drag; no drag handle is needed.
        return true;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions suit a grid; the swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Swapped one step at a time as the row passes its neighbours, so the list follows the screen.
        Collections.swap(this.activity.adapter.items, from, to);
        this.activity.adapter.notifyItemMoved(from, to);
        // True tells ItemTouchHelper the move was applied, so it keeps the dragged view at the new
        // slot.
        return true;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The page numbers are redrawn once the row is dropped.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
