/*
 * Handles a click in one of two ways chosen by kind, with arg1 and arg2 cast to the types that
 * case expects. Kind 0 takes the tapped RecentFileAdapter row's current adapter position and hands
 * it to the selectPosition method of the adapter held by the activity behind the adapter's click
 * listener. Any other kind applies sort option 4 on a SortBottomSheet with the given SortListener.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;

import app.dialog.SortBottomSheet;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * The argument types must match the kind: a wrong pairing is not caught here and only fails
     * with ClassCastException when the view is clicked.
     */
    public ActionClickListener(Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RecentFileAdapter adapter = (RecentFileAdapter) this.arg1;
                RecyclerView.ViewHolder viewHolder = (RecentFileAdapter.RecentViewHolder) this.arg2;
                RecentFileAdapter.RecentClickListener clickListener = adapter.clickListener;
                if (clickListener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    ((TakeOnePhotoActivity) ((androidx.camera.core.impl.h_2) clickListener).target).adapter.selectPosition(adapterPosition);
                }

                return;
            }
            default: {
                SortBottomSheet sortBottomSheet = (SortBottomSheet) this.arg1;
                SortBottomSheet.SortListener sortListener = (SortBottomSheet.SortListener) this.arg2;
                int defaultSortBy = SortBottomSheet.DEFAULT_SORT_BY;
                sortBottomSheet.applySort(4, sortListener);
                return;
            }
        }
    }
}
