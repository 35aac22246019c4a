/*
 * Turns the Boolean result of an ad display into a follow-up step chosen by kind. Kind 0 closes
 * the batch-adjust screen whatever the result. Every other kind logs the "returnad_show" event and
 * passes the result to a wrapped consumer, which may be null.
 */
package app.listener;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lib.util.MiscUtil;

/**
 * Consumer shared by several callers; {@code kind} selects the action
 * and {@code target} holds the object it acts on.
 */
public final class AdConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    Activity activity = (AdjustBatchActivity) target;
                    Boolean result = (Boolean) obj;
                    activity.finish();
                    return;
                }
            default:
                {
                    Consumer consumer = (Consumer) target;
                    // Because of unboxing, a null obj throws here before the event is logged.
                    boolean booleanValue = (Boolean) obj;
                    MiscUtil.logEvent("returnad_show");
                    if (consumer != null) {
                        consumer.accept(booleanValue);
                    }
                    return;
                }
        }
    }

    public AdConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
