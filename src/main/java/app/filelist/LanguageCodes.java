/*
 * Builds the list once, when the class loads, from Locale.getISOLanguages; it is read-only, so any
 * attempt to change codes throws UnsupportedOperationException.
 */
package app.filelist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The OCR language choices: every two-letter ISO 639 code the platform knows, in code order. The
 * tree names no narrower list, and the stored default (English plus the device language) is
 * always among them.
 */
public final class LanguageCodes {
    public static final List<String> codes = Collections.unmodifiableList(Arrays.asList(Locale.getISOLanguages()));

    private LanguageCodes() {
    }
}
