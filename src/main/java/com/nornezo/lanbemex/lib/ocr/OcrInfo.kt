/*
 * Pairs an OCR info type with a mutable payload of any type, possibly null.
 */
package com.nornezo.lanbemex.lib.ocr

data class OcrInfo(val ocrInfoType: EOcrInfoType, var data: Any?)
