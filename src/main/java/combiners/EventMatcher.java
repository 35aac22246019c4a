/*
 * Compares two lifecycle events for an RxJava BiFunction, answering whether the latest one equals
 * the end event.
 */
package combiners;

import events.ActivityEvent;

import io.reactivex.functions.BiFunction;

/**
 * True once the latest lifecycle event is the one the stream must end at.
 */
public final class EventMatcher implements BiFunction<ActivityEvent, ActivityEvent, Boolean> {
    @Override
    public Boolean apply(ActivityEvent endEvent, ActivityEvent latest) {
        // Argument order matters: the first argument is the event to end at and the second is the
        // latest. equals is called on latest, so latest must not be null.
        return latest.equals(endEvent);
    }
}
