/*
 * Checked exception that carries an integer errorCode beside its message and, in the second
 * constructor, a cause.
 */
package app.options;

public final class XmpException extends Exception {

    public int errorCode;

    public XmpException(String message, int errCode) {
        super(message);
        errorCode = errCode;
    }

    public XmpException(String message, int errCode, Throwable cause) {
        super(message, cause);
        errorCode = errCode;
    }
}
