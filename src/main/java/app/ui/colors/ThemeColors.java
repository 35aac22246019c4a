/*
 * Holds a mutable static packed ARGB color int, parsed once when the class loads.
 */
package app.ui.colors;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class ThemeColors {

    @ColorInt
    public static int darkTextColor = Color.parseColor("#333333");
}
