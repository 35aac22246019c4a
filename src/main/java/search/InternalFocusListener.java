/*
 * When a view gains focus while ctx.searchState is 3, sets the state to 1 and asks the activity to
 * refresh its views. Losing focus, or gaining it in any other state, changes nothing.
 */
package search;

import android.view.View;

import com.nornezo.lanbemex.activity.search.SearchInternalActivity;

public final class InternalFocusListener implements View.OnFocusChangeListener {
    public InternalFocusListener(SearchInternalActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (this.ctx.searchState == 3) {
                this.ctx.searchState = 1;
                this.ctx.updateViewState();
            }
        }
    }

    public final SearchInternalActivity ctx;
}
