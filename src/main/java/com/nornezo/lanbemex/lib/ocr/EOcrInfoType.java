/*
 * Defines the kinds of OCR result, each tied to a fixed integer code, and lets a stored code be
 * turned back into its constant through the Companion holder.
 */
package com.nornezo.lanbemex.lib.ocr;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum EOcrInfoType {

    NOT_SCANNNED(0),
    UNKNOWN(1),
    OCR_TEXT(2),
    OCR_TABLE(3),
    OCR_KEY_VALUE(4),
    OCR_GOOGLE_TEXT(5),
    OCR_GOOGLE_CLOUD_TEXT(6);

    private EOcrInfoType(final int newValue) {
        value = newValue;
    }

    private final int value;

    public final int getValue() {
        return value;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first whose code matches; any
         * code with no match, such as 7 or -1, maps to UNKNOWN rather than null.
         */
        public final EOcrInfoType fromValue(int value) {
            for (EOcrInfoType e : values()) {
                if (e.getValue() == value) {
                    return e;
                }
            }
            return UNKNOWN;
        }
    }
}
