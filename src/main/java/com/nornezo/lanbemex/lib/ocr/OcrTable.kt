/*
 * Wraps an OCR table result as a single string in xls.
 */
package com.nornezo.lanbemex.lib.ocr

data class OcrTable(val xls: String)
