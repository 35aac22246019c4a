/*
 * Its constants are the values LifecycleEvents maps from the point a stream is bound to the point
 * it ends.
 */
package events;

/**
 * The activity lifecycle callbacks RxActivity emits, in the order they happen.
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
