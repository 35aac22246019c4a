package com.nornezo.lanbemex.activity.pdf.create;

import com.google.gson.reflect.TypeToken;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;

/**
 * Fixes PdfSettings as the type argument of TypeToken.
 */
public final class PdfSettingsTypeToken extends TypeToken<PdfSettings> {
}
