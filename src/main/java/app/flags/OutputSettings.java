/*
 * Output flags plus fields for depth limit, newline, indent string and escape mode; the two lowest
 * bits choose the charset name, and clone() copies both the bits and the fields.
 */
package app.flags;

import app.options.XmpException;

public final class OutputSettings extends BitOptions {
    /**
     * clone() copies each of these four fields by hand, so any field added here must also be
     * copied there.
     */
    public int maxDepth = 2048;
    public String newline = "\n";
    public String indentString = "  ";
    public int escapeMode = 0;

    public OutputSettings() {

    }

    public OutputSettings(int options) throws XmpException {
        super(options);
    }

    @Override
    public final int allowedMask() {
        return 13168;
    }

    public final boolean isOutlineMode() {
        return hasBit(16);
    }

    public final boolean isPrettyPrint() {
        return hasBit(256);
    }

    // The two lowest bits select the output encoding.
    public final String charsetName() {
        // Low bits 10 give UTF-16BE, 11 give UTF-16LE, and 00 or 01 fall through to UTF-8; for
        // example, value 0x102 yields UTF-16BE.
        boolean bigEndian = (this.value & 0x003) == 0x002;
        boolean littleEndian = (this.value & 0x003) == 0x003;
        if (bigEndian) {
            return "UTF-16BE";
        } else if (littleEndian) {
            return "UTF-16LE";
        } else {
            return "UTF-8";
        }
    }

    @Override
    public final Object clone() {
        try {
            // The constructor rejects bits outside allowedMask(), so the full value, including
            // the encoding bits, is copied afterwards.
            OutputSettings clone = new OutputSettings(this.value & allowedMask());
            clone.value = this.value;
            clone.escapeMode = escapeMode;
            clone.indentString = indentString;
            clone.newline = newline;
            clone.maxDepth = maxDepth;
            return clone;
        } catch (XmpException e) {
            return null;
        }
    }
}
