/*
 * Adapts a Runnable to a Consumer of Intent: each accept runs the stored runnable, whatever intent
 * it receives.
 */
package app.lanbemex.home;

import android.content.Intent;

import java.util.function.Consumer;

public final class IntentRunnableConsumer

implements Consumer<Intent> {
    public final Runnable consumer;

    public IntentRunnableConsumer(Runnable consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Intent intent) {
        this.consumer.run();
    }
}
