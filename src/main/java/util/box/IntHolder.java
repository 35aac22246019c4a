/*
 * Mutable box around one int that callers can share and update in place.
 */
package util.box;

public final class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

}
