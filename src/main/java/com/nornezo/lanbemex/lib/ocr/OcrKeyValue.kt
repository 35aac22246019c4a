/*
 * Holds one OCR field as a key, a label and a mutable string value.
 */
package com.nornezo.lanbemex.lib.ocr

data class OcrKeyValue(val key: String, val label: String, var value: String)
