/*
 * Validated bit-flag sets: each subclass supplies allowedMask(), setBits() rejects bits outside it
 * with XmpException code 103 and passes accepted bits to applyBits(), and the public value field
 * holds the flags that hasBit, setBit, equals, hashCode and toString read.
 */
package app.flags;

import app.options.XmpException;

public abstract class BitOptions {
    public abstract int allowedMask();

    public BitOptions() {

    }

    /**
     * Validation runs before value is assigned, so an out-of-mask argument throws and no object is
     * produced.
     */
    public BitOptions(int bits) throws XmpException {
        setBits(bits);
        setBits(bits);
        this.value = bits;
    }

    public void applyBits(int bits) throws XmpException {

    }

    // Rejects any bit outside allowedMask(), then hands the bits to applyBits().
    public final void setBits(int bits) throws XmpException {
        int allowed = allowedMask();
        // With mask 7680, bits 0x200 give 0x200 | 7680 == 7680 and pass, while bits 1 give 7681
        // and fail, reporting 0x1.
        if ((bits | allowed) != allowed) {
            int unknown = bits & (~allowed);
            throw new XmpException(
                    "The option bit(s) 0x"
                            + Integer.toHexString(unknown)
                            + " are invalid!",
                    103);
        } else {
            this.applyBits(bits);
        }
    }

    public int value = 0;

    /**
     * True when any bit of the argument is set, so a multi-bit argument does not need all of its
     * bits present.
     */
    public final boolean hasBit(int bit) {
        return (value & bit) != 0;
    }

    /**
     * Writes value directly, without the allowedMask() check that setBits applies.
     */
    public final void setBit(int bit, boolean val) {
        if (val) {
            value |= bit;
        } else {
            value &= ~bit;
        }
    }

    @Override
    public final int hashCode() {
        return (value);
    }

    @Override
    public final boolean equals(Object other) {
        return (value == ((BitOptions) other).value);
    }

    @Override
    public final String toString() {
        return "0x" + Integer.toHexString(value);
    }
}
