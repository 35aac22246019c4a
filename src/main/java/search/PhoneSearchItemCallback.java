/*
 * Receives a search item and its Boolean match flag. If the activity is not finishing, it hands
 * both, together with the activity and the code 1, to a MultiActionRunnable posted on the UI
 * thread.
 */
package search;

import android.app.Activity;

import kotlin.Unit;
import app.listener.MultiActionRunnable;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import kotlin.jvm.functions.Function2;

public final class PhoneSearchItemCallback implements Function2 {
    public PhoneSearchItemCallback(SearchPhoneActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // A second argument that is not a Boolean throws ClassCastException here.
        Boolean matched = (Boolean) obj2;
        Activity $this$runOnUiThread = this.ctx;
        int STATE_IDLE = SearchPhoneActivity.INITIAL_STATE;
        if (!$this$runOnUiThread.isFinishing()) {
            $this$runOnUiThread.runOnUiThread((Runnable)(new MultiActionRunnable($this$runOnUiThread, matched, obj1, 1)));
        }

        return Unit.INSTANCE;
    }

    public final SearchPhoneActivity ctx;
}
