/*
 * When a view gains focus while ctx.state is 3, sets the state to 1 and asks the phone search
 * activity to refresh its views. Any other case is ignored.
 */
package search;

import android.view.View;

import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public PhoneFocusListener(SearchPhoneActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (this.ctx.state == 3) {
                this.ctx.state = 1;
                this.ctx.updateViewState();
            }
        }
    }

    public final SearchPhoneActivity ctx;
}
