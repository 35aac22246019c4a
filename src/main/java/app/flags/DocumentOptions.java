/*
 * Bit-flag set that accepts only the bits in 7680; the int constructor validates through
 * BitOptions.
 */
package app.flags;

import app.options.XmpException;

public final class DocumentOptions extends BitOptions {
    public DocumentOptions() {

    }

    public DocumentOptions(int bits) throws XmpException {
        super(bits);
    }

    @Override
    public final int allowedMask() {
        return 7680;
    }
}
