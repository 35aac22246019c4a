/*
 * Removes the clicked page from the adapter's items list and tells the RecyclerView which row went
 * away and which rows changed.
 */
package clicklisteners;

import android.view.View;

import app.filelist.PdfPageAdapter;

/**
 * The remove button of a page in the extract-pages grid: the page leaves the list that is written
 * to the new PDF. Built only with kind 1.
 */
public final class PageClickListener implements View.OnClickListener {
    public final PdfPageAdapter.PageViewHolder holder;
    public final PdfPageAdapter adapter;
    /**
     * kind is not read in onClick.
     */
    public final int kind;

    public PageClickListener(PdfPageAdapter.PageViewHolder holder, PdfPageAdapter adapter, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not at bind time, so earlier removals are already
        // accounted for.
        int position = this.holder.getAdapterPosition();
        // A holder being removed or not yet laid out has no position.
        if (position == -1 || position >= this.adapter.items.size()) {
            return;
        }
        this.adapter.items.remove(position);
        // notifyItemRemoved animates only this row, instead of rebinding the whole grid.
        this.adapter.notifyItemRemoved(position);
        // The numbers shown on the following pages change with their positions.
        this.adapter.notifyItemRangeChanged(position, this.adapter.items.size() - position);
    }
}
