/*
 * A Drawable that draws nothing and ignores alpha and color filters, plus static helpers that grow
 * a size by a card's shadow.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class CardShadowDrawable extends Drawable {
    public static final double COS_45;
    static {
        COS_45 = Math.cos(Math.toRadians(45.0));
    }

    public static float addShadowOffset(float size, float cornerRadius, boolean addPadding) {
        if (addPadding) {
            // The factor 1 - cos 45° is about 0.293, so size 4 with radius 10 and padding gives
            // about 6.93.
            return (float) ((1.0 - COS_45) * cornerRadius + size);
        }
        return size;
    }

    public static float scaleWithShadow(float size, float cornerRadius, boolean addPadding) {
        if (addPadding) {
            // The size is scaled by 1.5 first: size 4 with radius 10 gives 6 + 2.93, about 8.93.
            return (float) ((1.0 - COS_45) * cornerRadius + size * 1.5f);
        }
        return size * 1.5f;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
