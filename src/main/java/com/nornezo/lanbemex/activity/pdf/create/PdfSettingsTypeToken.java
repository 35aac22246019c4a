package com.nornezo.lanbemex.activity.pdf.create;

import com.nornezo.lanbemex.layer.data.core.PdfSettings;

import typeref.GenericTypeReference;

/**
 * Fixes PdfSettings as the type argument of GenericTypeReference.
 */
public final class PdfSettingsTypeToken extends GenericTypeReference<PdfSettings> {
}
