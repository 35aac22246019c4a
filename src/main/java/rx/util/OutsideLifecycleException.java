/*
 * Unchecked, as an IllegalStateException, so it needs no throws clause on its way to RxFunctions.
 */
package rx.util;

/**
 * Thrown when a stream is bound to an activity that has already been destroyed; RxFunctions turns
 * it into an immediate end of the stream.
 */
public final class OutsideLifecycleException extends IllegalStateException {
    public OutsideLifecycleException(String detailMessage) {
        super(detailMessage);
    }
}
