/*
 * Applies the first sort choice: a click calls the host sheet's applySort with index 0 and the
 * listener given at construction.
 */
package app.dialog;

import android.view.View;

public final class FirstChoiceClickListener implements View.OnClickListener {
    public final SortBottomSheet host;
    public final SortBottomSheet.SortListener listener;

    public FirstChoiceClickListener(SortBottomSheet host, SortBottomSheet.SortListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        host.applySort(0, listener);
    }
}
