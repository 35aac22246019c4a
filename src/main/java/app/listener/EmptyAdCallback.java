/*
 * Callback whose onEvent body is empty, so the event it receives has no effect.
 */
package app.listener;

import events.EventSource;

public final class EmptyAdCallback implements EventSource.Listener.Callback {
    @Override
    public final void onEvent() {
    }
}
