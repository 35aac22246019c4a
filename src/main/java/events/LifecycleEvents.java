/*
 * Supplies the function a lifecycle-bound stream uses to pick the event at which it stops, given
 * the event that was current when it was bound. It holds no state, so the one shared function
 * serves every activity.
 */
package events;

import io.reactivex.functions.Function;

import rx.util.OutsideLifecycleException;

public final class LifecycleEvents {
    private LifecycleEvents() {
    }

    /**
     * Maps the event a stream was bound at to the event that ends it: the teardown matching the
     * setup (CREATE ends at DESTROY, START at STOP, RESUME at PAUSE), and PAUSE or STOP at the next
     * teardown. Binding after DESTROY is an error.
     */
    public static final Function<ActivityEvent, ActivityEvent> activityLifecycle = event -> {
        // For example, a stream bound during RESUME ends at the next PAUSE, while one bound after
        // PAUSE waits for STOP.
        switch (event) {
            case CREATE:
                return ActivityEvent.DESTROY;
            case START:
                return ActivityEvent.STOP;
            case RESUME:
                return ActivityEvent.PAUSE;
            case PAUSE:
                return ActivityEvent.STOP;
            case STOP:
                return ActivityEvent.DESTROY;
            case DESTROY:
                throw new OutsideLifecycleException("Cannot bind to Activity lifecycle when outside of it.");
            // Reached only if ActivityEvent gains a constant that has no case here.
            default:
                throw new UnsupportedOperationException("Binding to " + event + " not yet implemented");
        }
    };
}
