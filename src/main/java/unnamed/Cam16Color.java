/*
 * Converts between ARGB colors and the CAM16 color appearance model, and holds one result as an
 * immutable set of hue, chroma, lightness and uniform-space coordinates. fromArgb runs the forward
 * path. It linearizes the sRGB channels, maps them to XYZ and then to cone responses, adapts them
 * with the ViewingEnvironment.sRGB parameters, and reduces them to hue, J and chroma. fromJch
 * skips that path and derives only the uniform-space fields from a given J, chroma and hue.
 * toArgbInViewingConditions walks the forward steps in reverse for any ViewingEnvironment and
 * hands the resulting XYZ to ArgbConverter.fromXyz.
 */
package unnamed;

import android.graphics.Color;

/** Color described in the CAM16 color appearance model. */
public final class Cam16Color {
    /** Hue in degrees */
    public final float hue;

    /** Chroma */
    public final float chroma;

    /** Lightness (J) */
    public final float brightness;

    /** Lightness in the uniform color space (J*) */
    public final float lightnessPrime;

    /** a* coordinate in the uniform color space */
    public final float aStar;

    /** b* coordinate in the uniform color space */
    public final float bStar;

    /**
     * Stores the six values as given, with no range checks; the factories below compute
     * lightnessPrime, aStar and bStar so that they agree with hue, chroma and brightness.
     */
    public Cam16Color(
            float hue,
            float chroma,
            float brightness,
            float lightnessPrime,
            float aStar,
            float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.brightness = brightness;
        this.lightnessPrime = lightnessPrime;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Converts an ARGB color, viewed in the default viewing conditions.
     *
     * @param argb color encoded in the ARGB format
     */
    public static Cam16Color fromArgb(int argb) {
        // Every environment-dependent constant below is read from this one shared instance, so the
        // result depends only on the default sRGB viewing conditions.
        ViewingEnvironment conditions = ViewingEnvironment.sRGB;

        // Linearize the color channels
        float red = ColorMath.linearize(Color.red(argb));
        // Each 0-255 channel is taken from the packed int and linearized on its own; the alpha
        // byte is never read.
        float green = ColorMath.linearize(Color.green(argb));
        float blue = ColorMath.linearize(Color.blue(argb));

        // Linear RGB to XYZ
        float[][] rgbToXyz = ColorMath.SRGB_TO_XYZ;
        // Multiplies the 3x3 matrix, row by row, with the linear RGB vector; the cone step below
        // uses the same layout with XYZ as the vector.
        float[] xyz = {
                rgbToXyz[0][0] * red + rgbToXyz[0][1] * green + rgbToXyz[0][2] * blue,
                rgbToXyz[1][0] * red + rgbToXyz[1][1] * green + rgbToXyz[1][2] * blue,
                rgbToXyz[2][0] * red + rgbToXyz[2][1] * green + rgbToXyz[2][2] * blue};

        // XYZ to cone responses
        float[][] xyzToCone = ColorMath.XYZ_TO_CAM16RGB;
        float rC = xyz[0] * xyzToCone[0][0] + xyz[1] * xyzToCone[0][1] + xyz[2] * xyzToCone[0][2];
        float gC = xyz[0] * xyzToCone[1][0] + xyz[1] * xyzToCone[1][1] + xyz[2] * xyzToCone[1][2];
        float bC = xyz[0] * xyzToCone[2][0] + xyz[1] * xyzToCone[2][1] + xyz[2] * xyzToCone[2][2];

        // Discount the illuminant
        float[] rgbD = conditions.rgbDiscount;
        // Each cone response is scaled by its own factor from the environment;
        // toArgbInViewingConditions divides by the same factors to undo this.
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;

        // Chromatic adaptation
        float rAF = (float) Math.pow(Math.abs(rD) * conditions.luminanceAdaptation / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * conditions.luminanceAdaptation / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * conditions.luminanceAdaptation / 100.0, 0.42);
        // The power above works on the absolute value, so the sign of the discounted response is
        // restored here; a zero response stays zero because signum(0) is 0.
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);

        // Redness-greenness and yellowness-blueness
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        // a and b are opponent axes built from the three adapted responses; only their angle (the
        // hue) and their magnitude (inside t) are used further on.
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;

        // Auxiliary components
        float gA20 = gA * 20.0F;
        // u feeds the chroma denominator, and p2 is the achromatic signal that drives lightness J.
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;

        // Hue
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        // atan2 returns -180..180 degrees, so a single wrap puts the hue in [0, 360); for example,
        // -90 becomes 270.
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        // Radians are derived again from the wrapped hue, so aStar and bStar match the stored hue.
        float hueRadians = 3.1415927F * hue / 180.0F;

        // Lightness
        float j = (float) Math.pow(p2 * conditions.backgroundInduction / conditions.whiteResponse,
                conditions.surroundFactor * conditions.lightnessExponent) * 100.0F;
        Math.sqrt(j / 100.0F);

        // Chroma
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.chromaticSurround * conditions.chromaticInduction
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // t (computed above) uses hue + 360 when the hue is below 20.14 before taking the cosine.
        // alpha scales t raised to 0.9 by a factor from the background ratio, and
        // toArgbInViewingConditions inverts this with the exponent 1/0.9.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73)
                * (float) Math.pow(t, 0.9);
        // Chroma is alpha weighted by the square root of J/100, so a color with J = 0 gets zero
        // chroma whatever its a and b.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);

        // Colorfulness
        float m = conditions.luminanceAdaptationRoot * chroma;
        Math.sqrt(alpha * conditions.surroundFactor / (conditions.whiteResponse + 4.0F));

        // Uniform color space coordinates
        float mStar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        // M* and the hue angle are turned into cartesian a* and b* coordinates.
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        // lightnessPrime is J* = 1.7J / (1 + 0.007J); for J = 50 that is 85 / 1.35, about 62.96.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /** Creates a color from lightness, chroma and hue in the default viewing conditions. */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        // No color conversion runs here: J, chroma and hue are stored as given, and only the
        // uniform-space fields are computed, with the same formulas and sRGB constants as
        // fromArgb.
        ViewingEnvironment conditions = ViewingEnvironment.sRGB;
        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float m = conditions.luminanceAdaptationRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * conditions.surroundFactor / (conditions.whiteResponse + 4.0F));
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /** ARGB representation of the color, in specific viewing conditions. */
    public final int toArgbInViewingConditions(ViewingEnvironment viewingConditions) {
        float alpha;
        // The guard keeps a zero brightness from dividing by zero. With zero chroma or zero
        // brightness, alpha is 0, which makes t and gamma 0, and so a and b become 0.
        if (chroma != 0.0 && brightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(brightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        // Inverts the forward step alpha = k * t^0.9: dividing by the background-ratio factor k
        // and raising the result to 1/0.9 recovers t.
        float t = (float) Math.pow(
                alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73),
                1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // ac inverts the forward J formula. It raises J/100 to one over the product of
        // surroundFactor and lightnessExponent and scales by whiteResponse; p2 then divides out
        // backgroundInduction.
        float ac = viewingConditions.whiteResponse
                * (float) Math.pow(brightness / 100.0,
                        1.0 / viewingConditions.surroundFactor / viewingConditions.lightnessExponent);
        float p1 = eHue * 3846.1538F * viewingConditions.chromaticSurround * viewingConditions.chromaticInduction;
        float p2 = ac / viewingConditions.backgroundInduction;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma solves for the magnitude of (a, b) from t, the hue and p2; a and b below are that
        // magnitude projected onto the hue direction.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;

        // Post-adaptation cone responses
        float p2Scaled = p2 * 460.0F;
        // These three linear combinations rebuild the adapted cone responses from p2, a and b,
        // reversing how a, b and p2 were formed in fromArgb.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;

        // Undo the chromatic adaptation
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        // The power 2.380952... is 1/0.42, which undoes the forward compression; Math.max keeps
        // the base at 0 when |rA| exceeds 400, where the denominator turns negative.
        float rC = 100.0F / viewingConditions.luminanceAdaptation * Math.signum(rA)
                * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = 100.0F / viewingConditions.luminanceAdaptation * Math.signum(gA)
                * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = 100.0F / viewingConditions.luminanceAdaptation * Math.signum(bA)
                * (float) Math.pow(bCBase, 2.380952380952381);

        // Undo the illuminant discount
        float[] rgbD = viewingConditions.rgbDiscount;
        // Dividing by the environment's discount factors undoes the multiplication done in
        // fromArgb.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];

        // Cone responses to XYZ
        float[][] coneToXyz = ColorMath.CAM16RGB_TO_XYZ;
        float x = coneToXyz[0][0] * rF + coneToXyz[0][1] * gF + coneToXyz[0][2] * bF;
        float y = coneToXyz[1][0] * rF + coneToXyz[1][1] * gF + coneToXyz[1][2] * bF;
        float z = coneToXyz[2][0] * rF + coneToXyz[2][1] * gF + coneToXyz[2][2] * bF;
        // ArgbConverter.fromXyz takes the XYZ result the rest of the way to a packed ARGB int.
        return ArgbConverter.fromXyz(x, y, z);
    }
}
