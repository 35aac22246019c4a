/*
 * Parses a color when the class loads and creates a PathEffect per instance, and keeps neither
 * result.
 */
package app.ui.colors;

import android.graphics.Color;
import android.graphics.PathEffect;

public final class ColorLoader {
    static {
        Color.parseColor("#888888");
    }

    public ColorLoader() {
        new PathEffect();
    }
}
