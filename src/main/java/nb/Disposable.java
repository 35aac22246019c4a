/*
 * Declares one method, dispose, which implementers run when they are told to dispose of
 * themselves.
 */
package nb;

public interface Disposable {
    void dispose();
}
