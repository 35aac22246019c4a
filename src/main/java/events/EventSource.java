/*
 * Serves only as a holder: it cannot be instantiated and just nests the Listener.Callback
 * interface with its single no-argument method.
 */
package events;

/** A source whose listeners are told, with no payload, that an event happened. */
public final class EventSource {
    private EventSource() {
    }

    public interface Listener {
        interface Callback {
            void onEvent();
        }
    }
}
