/*
 * Mutable watermark settings with defaults: opaque black, filled, 20 dp, grey shadow colour with
 * zero radius and offsets. Only text and the position reference are final.
 */
package overlay;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A text watermark as WatermarkRenderer draws it: colour, alpha (0..255), size in dp, an optional
 * shadow, the paint style and its position.
 */
public final class TextOverlay {
    public final String text;
    public int color = Color.BLACK;
    public int alpha = 255;
    public double textSize = 20;
    /**
     * With radius and both offsets left at 0, only the shadow colour has a non-default value.
     */
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor = Color.GRAY;
    public Paint.Style style = Paint.Style.FILL;
    /**
     * The reference is final, but x, y and angle inside stay writable.
     */
    public final OverlayPosition position = new OverlayPosition();

    public TextOverlay(String text) {
        this.text = text;
    }

    /**
     * Returns null when the overlay was built with null text.
     */
    @Override
    public final String toString() {
        // Logged with the set_watermark event.
        return this.text;
    }
}
