/*
 * Checked exception whose cause sits in a public field returned by getCause, so the cause can be
 * replaced after construction.
 */
package app.errors;

public final class CauseException extends Exception {
    public Throwable wrappedCause;

    public CauseException(String message, Throwable wrappedCause) {
        super(message);
        this.wrappedCause = wrappedCause;
    }

    @Override
    public final Throwable getCause() {
        return wrappedCause;
    }
}
