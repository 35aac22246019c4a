/*
 * Bundles one OCR outcome: scan type plus nullable result type, text, language and info.
 */
package com.nornezo.lanbemex.lib.ocr

import com.nornezo.lib.net.EOcrResultType

data class OcrData(
    val ocrType: EScanImageType,
    val ocrResultType: EOcrResultType?,
    val ocrResult: String?,
    val ocrLang: String?,
    val ocrInfoType: EOcrInfoType?,
    val ocrInfo: String?
)
