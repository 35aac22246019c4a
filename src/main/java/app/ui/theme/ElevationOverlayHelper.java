/*
 * Reads overlay settings and colors from the theme once, at construction.
 * compositeSurfaceWithElevation then tints only colors whose RGB matches the theme surface color,
 * by an amount that grows with elevation. Any other color, or any color when disabled, comes back
 * unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.color.MaterialColors;

import com.nornezo.lanbemex.R;

/**
 * 海拔覆盖层辅助工具，用于确定应用于表面的叠加颜色和不透明度。
 */
public final class ElevationOverlayHelper {
    // Roughly 2% of full alpha.
    public static final int overlayAlpha = (int) Math.round(2.55d * 2.0d);
    public final boolean enabled;
    public final int elevationOverlayAccentColor;
    public final int elevationOverlayColor;
    public final float displayDensity;
    public final int surfaceColor;

    public ElevationOverlayHelper(@NonNull Context context) {
        // enabled becomes true only when this attribute resolves to a boolean with nonzero data; a
        // missing attribute or one of another type leaves it false. Unresolved colors below
        // default to 0, and an accent of 0 turns off the accent step.
        TypedValue resolve = MaterialAttributes.resolve(context, R.attr.a1s);
        boolean isEnabled = false;
        if (resolve != null && resolve.type == TypedValue.TYPE_INT_BOOLEAN && resolve.data != 0) {
            isEnabled = true;
        }
        this.enabled = isEnabled;
        this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.a1r, 0);
        this.elevationOverlayAccentColor = MaterialColors.getColor(context, R.attr.a1q, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.ye, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    @ColorInt
    public final int compositeSurfaceWithElevation(@ColorInt int color, float elevation) {
        if (enabled) {
            float overlayFraction = 0.0f;
            // The input's alpha is forced to 255 before comparing, so a translucent surface color
            // still matches; surfaceColor itself is compared as read.
            if (ColorUtils.setAlphaComponent(color, 255) == surfaceColor) {
                float density = this.displayDensity;
                if (density > 0.0f && elevation > 0.0f) {
                    // For example, density 2 and elevation 8 give ln(1 + 4) ≈ 1.609, times 4.5 ≈
                    // 7.24, plus 2 gives 9.24, so about 9.2% overlay. The density check avoids
                    // dividing by zero, and zero elevation leaves the fraction at 0.
                    overlayFraction = Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
                }
                int alpha = Color.alpha(color);
                int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
                int blended = MaterialColors.layer(opaqueColor, elevationOverlayColor, overlayFraction);
                if (overlayFraction > 0.0f && elevationOverlayAccentColor != 0) {
                    blended = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(elevationOverlayAccentColor, overlayAlpha), blended);
                }
                // The caller's alpha is restored last, so only the RGB channels change.
                return ColorUtils.setAlphaComponent(blended, alpha);
            }
        }
        return color;
    }
}
