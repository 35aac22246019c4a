/*
 * Carries the deleted Signature objects to the event's listeners, stored as passed and not copied.
 */
package events;

import java.util.List;

import app.data.model.Signature;

/** Posted after these saved signatures were deleted. */
public final class SignaturesDeletedEvent {

    public final List<Signature> signatures;

    public SignaturesDeletedEvent(List<Signature> signatures) {
        this.signatures = signatures;
    }
}
