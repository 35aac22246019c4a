/*
 * Lists the scan types a user can pick, each bundling a numeric code, a picture category, the OCR
 * action name and a description string resource. Most types use the four-argument constructor and
 * get null params. The identity-card types share the action "IDCardOCR" and are told apart only by
 * the extra key/value pair in params. fromValue turns a stored code back into a constant.
 */
package com.nornezo.lanbemex.lib.ocr;

import com.nornezo.lanbemex.R;

import java.util.HashMap;
import java.util.Map;

public enum EScanImageType {
    GeneralBasicOCR(100,
            EScanPictureCategory.doc, "GeneralBasicOCR", R.string.picture_type_general_doc),
    RecognizeTableOCR(1000,
            EScanPictureCategory.table, "RecognizeTableOCR", R.string.picture_type_table),
    IDCardOCRFront(150,
            EScanPictureCategory.idcard, "IDCardOCR", R.string.picture_type_idcard_front, "CardSide", "ID-F"),
    IDCardOCRBack(151,
            EScanPictureCategory.idcard, "IDCardOCR", R.string.picture_type_idcard_back, "CardSide", "ID-B"),
    PassportOCR(154,
            EScanPictureCategory.idcard, "PassportOCR", R.string.picture_type_passport),
    DriverLicenseOCR(154,
            EScanPictureCategory.idcard, "DriverLicenseOCR", R.string.picture_type_driver_license),
    BusinessCardOCR(160,
            EScanPictureCategory.business_card, "BusinessCardOCR", R.string.picture_type_business_card),
    BankCardOCR(190,
            EScanPictureCategory.bank_card, "BankCardOCR", R.string.picture_type_bank_card),
    ReceiptOCR(407,
            EScanPictureCategory.receipt, "InvoiceGeneralOCR", R.string.picture_type_receipt);

    /**
     * Returns the first constant in declaration order whose code matches, so code 154 yields
     * PassportOCR and never DriverLicenseOCR. An unknown code falls back to GeneralBasicOCR
     * instead of null.
     */
    public static final EScanImageType fromValue(int value) {
        for (EScanImageType e : EScanImageType.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return GeneralBasicOCR;
    }

    /**
     * Java picks this fixed-arity constructor for calls with exactly four arguments, so those
     * constants end up with params set to null, not an empty map.
     */
    private EScanImageType(int value, EScanPictureCategory category, String action, int descrictionRes) {
        this.category = category;
        ocrAction = action;
        descriptionRes = descrictionRes;
        this.value = value;
        params = null;
    }

    // extras are key/value pairs stored into params
    private EScanImageType(int value,
                           EScanPictureCategory category,
                           String action,
                           int descrictionRes,
                           String... extras) {
        this.category = category;
        ocrAction = action;
        descriptionRes = descrictionRes;
        this.value = value;
        params = new HashMap<String, String>();
        // Integer division drops an unpaired last element, so ("CardSide", "ID-F") gives
        // {CardSide=ID-F} while a lone third string would be ignored.
        for (int i = 0; i < extras.length / 2; i++) {
            this.params.put(extras[i * 2], extras[i * 2 + 1]);
        }
    }

    private final EScanPictureCategory category;
    private final String ocrAction;
    private final int descriptionRes;
    private final int value;

    /**
     * Callers must check for null, since only the IDCardOCRFront and IDCardOCRBack constants fill
     * this map.
     */
    private final Map<String, String> params;

    public final int getValue() {
        return value;
    }

    public final EScanPictureCategory getCategory() {
        return category;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    public final String getOcrAction() {
        return ocrAction;
    }
}
