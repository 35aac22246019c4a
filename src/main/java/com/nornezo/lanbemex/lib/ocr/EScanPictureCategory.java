/*
 * Groups scan types into broad picture categories, each holding an integer code and a string
 * resource for its display label; EScanImageType points every one of its constants at one of
 * these.
 */
package com.nornezo.lanbemex.lib.ocr;

import com.nornezo.lanbemex.R;

public enum EScanPictureCategory {
    doc(1, R.string.general_doc),
    table(2, R.string.sheet),
    idcard(3, R.string.idcard),
    business_card(4, R.string.business_card),
    bank_card(5, R.string.bank_card),
    receipt(6, R.string.receipt);

    private int value;
    private final int resDescription;

    private EScanPictureCategory(int value, int description) {
        this.value = value;
        resDescription = description;
    }

    public final int getValue() {
        return value;
    }

    public final int getDescriptionRes() {
        return resDescription;
    }
}
