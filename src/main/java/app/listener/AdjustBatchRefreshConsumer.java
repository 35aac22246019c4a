package app.listener;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.AdjustBatchActivity;

/**
 * Goes back from the batch screen once the exit ad reports, whatever the result; obj must still
 * be a Boolean.
 */
public final class AdjustBatchRefreshConsumer implements Consumer {
    public final AdjustBatchActivity activity;

    public AdjustBatchRefreshConsumer(AdjustBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AdjustBatchActivity activity = this.activity;
        Boolean result = (Boolean) obj;
        AdjustBatchActivity.callSuperBackPressed(activity);
    }
}
