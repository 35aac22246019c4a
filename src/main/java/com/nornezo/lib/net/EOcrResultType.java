/*
 * Lists OCR result sources with integer codes 0 to 2, and Companion.fromValue maps a stored code
 * back to its constant.
 */
package com.nornezo.lib.net;

public enum EOcrResultType {

    GOOGLE_TEXT(0),
    TENCLOUD( 1),
    GOOGLE_CLOUD_TEXT(2);

    public static final Companion Companion = new Companion();
    private final int value;


    EOcrResultType(int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Linear scan over the constants; an unknown code such as 5 falls back to GOOGLE_TEXT
         * rather than failing.
         */
        public final EOcrResultType fromValue(final int value) {
            for (final EOcrResultType type : EOcrResultType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return EOcrResultType.GOOGLE_TEXT;
        }
    }

}
