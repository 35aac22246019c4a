/*
 * Hands the newly saved Signature to subscribers; the event keeps the same object, not a copy.
 */
package app.data.event;

import app.data.model.Signature;

/** Posted after a new signature was saved. */
public final class SignatureAddedEvent {

    public final Signature signature;

    public SignatureAddedEvent(Signature signature) {
        this.signature = signature;
    }
}
