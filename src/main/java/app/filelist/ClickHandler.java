/*
 * Click listener shared by two adapters. Its target and payload fields hold different types
 * depending on kind, and onClick casts them to match.
 */
package app.filelist;

import android.view.View;

import app.data.model.Signature;

/**
 * Shared click handler: kind 0 selects a page size, any other kind passes a signature to the bean listener.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    /**
     * Chooses the branch in onClick. With 0, target must be a PageSizeViewHolder and payload its
     * PageSizeAdapter. Otherwise target is a BeanListAdapter and payload a Signature, or the casts
     * throw.
     */
    public final int kind;

    public ClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PageSizeAdapter.PageSizeViewHolder viewHolder =
                        (PageSizeAdapter.PageSizeViewHolder) target;
                PageSizeAdapter adapter = (PageSizeAdapter) payload;

                int newPos = viewHolder.getAdapterPosition();
                int oldPos = adapter.selectedPosition;

                // Moving from row 2 to row 5 sets the selection to 5 and refreshes both rows, so
                // the old radio clears. With no earlier selection (-1) only the new row is
                // refreshed. Tapping the selected row does nothing.
                if (oldPos != newPos) {
                    adapter.selectedPosition = newPos;
                    if (oldPos >= 0) {
                        adapter.notifyItemChanged(oldPos);
                    }
                    adapter.notifyItemChanged(newPos);
                }
                return;
            }
            default: {
                BeanListAdapter adapter = (BeanListAdapter) target;
                Signature bean = (Signature) payload;

                // The listener is read at click time, so one set after binding still gets the tap.
                // With none set the tap is ignored.
                BeanListAdapter.BeanSelectListener listener = adapter.listener;
                if (listener != null) {
                    listener.onSelect(bean);
                }
            }
        }
    }
}
