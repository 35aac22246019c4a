/*
 * Runs when a phone search finishes, returning Unit. If the activity is not finishing, it posts a
 * UI-thread runnable built with the activity and the code 9.
 */
package search;

import android.app.Activity;

import kotlin.Unit;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import kotlin.jvm.functions.Function0;

public final class PhoneSearchDoneAction implements Function0 {
    public PhoneSearchDoneAction(SearchPhoneActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public final Object invoke() {
        Activity $this$runOnUiThread = this.ctx;
        int STATE_IDLE = SearchPhoneActivity.INITIAL_STATE;
        // Skipping a finishing activity keeps UI updates off a closing screen.
        if (!$this$runOnUiThread.isFinishing()) {
            $this$runOnUiThread.runOnUiThread((Runnable)(new androidx.activity.e_2($this$runOnUiThread, 9)));
        }

       return Unit.INSTANCE;
    }

    public final SearchPhoneActivity ctx;

}
