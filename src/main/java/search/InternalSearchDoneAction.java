/*
 * Runs when an internal search finishes, returning Unit. If the activity is not finishing, it
 * posts a UI-thread runnable built with the activity and the code 6.
 */
package search;

import android.app.Activity;

import kotlin.Unit;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import kotlin.jvm.functions.Function0;

public final class InternalSearchDoneAction implements Function0 {
    public InternalSearchDoneAction(SearchInternalActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public final Object invoke() {
        Activity $this$runOnUiThread = this.ctx;
        int STATE_IDLE = SearchInternalActivity.STATE_IDLE;
        // No work is queued for an activity that is already finishing.
        if (!$this$runOnUiThread.isFinishing()) {
            $this$runOnUiThread.runOnUiThread((Runnable)(new androidx.room.UiActionRunnable($this$runOnUiThread, 6)));
        }

       return Unit.INSTANCE;
    }

    public final SearchInternalActivity ctx;

}
