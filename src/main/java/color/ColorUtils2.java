/*
 * Replaces a color's alpha byte with one fixed low value and keeps its red, green and blue bytes;
 * the three public methods differ only in the alpha they use.
 */
package color;

/**
 * Light tints of a theme color for row backgrounds (selected and pinned rows): the color's own
 * hue at a low alpha, so the row text stays readable on it.
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    public static int adjustColor(int color) {
        return withAlpha(color, 0x33);
    }

    public static int tintSelected(int color) {
        return withAlpha(color, 0x26);
    }

    public static int withOverlay(int color) {
        return withAlpha(color, 0x1A);
    }

    private static int withAlpha(int color, int alpha) {
        // Example: 0xFF2196F3 with alpha 0x33 gives 0x332196F3.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
