/*
 * Click handler for the sort sheet's row1. It applies sort order 2 through applySort, which saves
 * it, shows image1 and re-sorts the file list.
 */
package app.dialog;

import android.view.View;

public final class SortClickListener implements View.OnClickListener {
    public final SortBottomSheet sortSheet;
    public final SortBottomSheet.SortListener listener;

    public SortClickListener(SortBottomSheet sortSheet, SortBottomSheet.SortListener listener) {
        this.sortSheet = sortSheet;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        sortSheet.applySort(2, listener);
    }
}
