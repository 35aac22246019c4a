/*
 * Unchecked camera exception that carries a public integer code and can wrap the cause that
 * triggered it.
 */
package app.camera.core;

public final class CameraException extends RuntimeException {

    public int code;

    public CameraException(int c) {
        code = c;
    }

    public CameraException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

}
