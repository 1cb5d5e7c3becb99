/*
 * Tints a surface color to show elevation, using theme values read once in the constructor:
 * whether overlays are enabled, the overlay and accent colors, the surface color and the screen
 * density. withElevationOverlay changes only a color whose opaque form equals the theme surface.
 * Any other color, and every color while overlays are off, comes back unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.obsalio.nmhms.R;

public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1…) is 5, used as the alpha (out of 255) of the accent color layered on top.
     */
    public static final int ROUNDING_OFFSET = (int) Math.round(5.1000000000000005D);
    public final int overlayColor;
    public final int surfaceColor;
    public final boolean enabled;
    public final int accentColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        boolean enabled = ThemeBooleanUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = AppUtils2.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = AppUtils2.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = AppUtils2.resolveColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int withElevationOverlay(int color, float elevation) {
        int opaqueColor;
        if (this.enabled) {
            opaqueColor = ColorUtils2.setAlphaComponent(color, 255);
            boolean isBackgroundOpaque = opaqueColor == this.surfaceColor;
            if (isBackgroundOpaque) {
                float density = this.density;
                float overlayAlpha;
                if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
                    // Opacity grows with the log of elevation over density: elevation 8 at density
                    // 2 gives (4.5·ln 5 + 2)/100 ≈ 0.092, capped at 1. A zero or negative density
                    // or elevation gives no overlay.
                    overlayAlpha = Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
                } else {
                    overlayAlpha = 0.0F;
                }

                int alpha = Color.alpha(color);
                int overlaid = AppUtils2.layer(ColorUtils2.setAlphaComponent(color, 255), this.overlayColor, overlayAlpha);
                if (overlayAlpha > 0.0F) {
                    int accentColor = this.accentColor;
                    // The accent layer is added only when some overlay was applied and an accent
                    // color is set (non-zero).
                    if (accentColor != 0) {
                        overlaid = ColorUtils2.compositeColors(ColorUtils2.setAlphaComponent(accentColor, ElevationOverlayProvider.ROUNDING_OFFSET), overlaid);
                    }
                }
                // Layering works on the opaque color, then the caller's original alpha is put
                // back.
                color = ColorUtils2.setAlphaComponent(overlaid, alpha);
            }
        }

        return color;
    }
}
