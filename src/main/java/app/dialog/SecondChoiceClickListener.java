/*
 * Applies the second sort choice: a click calls the host sheet's applySort with index 1 and the
 * listener given at construction.
 */
package app.dialog;

import android.view.View;

public final class SecondChoiceClickListener implements View.OnClickListener {
    public final SortBottomSheet host;
    public final SortBottomSheet.SortListener listener;

    public SecondChoiceClickListener(SortBottomSheet host, SortBottomSheet.SortListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        host.applySort(1, listener);
    }
}
