/*
 * Blends two packed ARGB colours for animations. The RGB channels are decoded with a 2.2 exponent
 * before blending and re-encoded afterwards, while alpha is blended without that curve.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
 * A type evaluator that performs gamma-corrected color interpolation for int colors.
 */
public final class GammaColorEvaluator implements TypeEvaluator {

  public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

  @Override
  public final Object evaluate(float fraction, Object startValue, Object endValue) {
    int startInt = (int) startValue;
    float startA = ((startInt >> 24) & 0xff) / 255f;
    // Example: a channel of 128 gives 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.220.
    float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255f, 2.2);
    float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255f, 2.2);
    float startB = (float) Math.pow((startInt & 0xff) / 255f, 2.2);

    int endInt = (int) endValue;
    float endA = ((endInt >> 24) & 0xff) / 255f;
    float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255f, 2.2);
    float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255f, 2.2);
    float endB = (float) Math.pow((endInt & 0xff) / 255f, 2.2);

    // Compute the interpolated color in linear space.
    float a = ColorMath.blend(endA, startA, fraction, startA);
    float r = ColorMath.blend(endR, startR, fraction, startR);
    float g = ColorMath.blend(endG, startG, fraction, startG);
    float b = ColorMath.blend(endB, startB, fraction, startB);

    // The 1/2.2 exponent undoes the decode, so 0.220 returns to about 0.502 and then to 128. Alpha
    // is instead scaled by 255 only when the result is packed.
    r = 255f * (float) Math.pow(r, 1 / 2.2);
    g = 255f * (float) Math.pow(g, 1 / 2.2);
    b = 255f * (float) Math.pow(b, 1 / 2.2);

    return Math.round(a * 255f) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
  }
}
