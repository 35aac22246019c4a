/*
 * Three orientations, each with the string resource of its label; AUTO_FIT, declared first, is
 * also what PdfSettings starts with.
 */
package com.nornezo.lanbemex.layer.data.core;

import com.nornezo.lanbemex.R;

/** Page orientation of a created PDF; AUTO_FIT turns each page to suit its image. */
public enum PdfPageOrientation {
    AUTO_FIT(R.string.n8),
    PORTRAIT(R.string.n_),
    LANDSCAPE(R.string.n9);

    /** Name shown in the settings. */
    public final int textRes;

    PdfPageOrientation(int textRes) {
        this.textRes = textRes;
    }
}
