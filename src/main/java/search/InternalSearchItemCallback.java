/*
 * Takes a found item and a Boolean match flag from the search. If the activity is not finishing,
 * it passes both to a runnable posted on the UI thread.
 */
package search;

import android.app.Activity;

import kotlin.Unit;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import kotlin.jvm.functions.Function2;

public final class InternalSearchItemCallback implements Function2 {
    public InternalSearchItemCallback(SearchInternalActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // The cast throws ClassCastException when the second argument is not a Boolean. A null
        // passes the cast unchanged.
        Boolean matched = (Boolean) obj2;
        Activity $this$runOnUiThread = this.ctx;
        int STATE_IDLE = SearchInternalActivity.STATE_IDLE;
        if (!$this$runOnUiThread.isFinishing()) {
            $this$runOnUiThread.runOnUiThread((Runnable)(new androidx.room.f($this$runOnUiThread, matched, obj1, 4)));
        }

        return Unit.INSTANCE;
    }

    public final SearchInternalActivity ctx;
}
