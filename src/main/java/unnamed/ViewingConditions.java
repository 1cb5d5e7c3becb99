/*
 * Holds the precomputed factors of a colour-appearance viewing environment. When the class loads,
 * it builds one default instance, sRGB, from the background luminance, white point and RGB matrix
 * in AnalyticsTracker, so those must be ready before first use. createDefault transforms the white
 * point by the matrix into r, g and b, then derives a clamped adaptation degree, per-channel
 * gains, a luminance factor and background ratios.
 */
package unnamed;

public final class ViewingConditions {
   public static final ViewingConditions sRGB = createDefault();
   public final float adaptingLuminance;
   public final float achromaticResponse;
   public final float surroundFactorNbb;
   public final float surroundFactorNcb;
   public final float chromaticInduction;
   public final float discountingFactor;
   public final float[] rgbFactors;
   public final float luminanceFactor;
   public final float nonlinearFl;
   public final float nBgRatio;

   public ViewingConditions(float adaptingLuminance, float achromaticResponse,
                            float surroundFactorNbb, float surroundFactorNcb,
                            float chromaticInduction, float discountingFactor,
                            float[] rgbFactors, float luminanceFactor,
                            float nonlinearFl, float nBgRatio) {
      this.adaptingLuminance = adaptingLuminance;
      this.achromaticResponse = achromaticResponse;
      this.surroundFactorNbb = surroundFactorNbb;
      this.surroundFactorNcb = surroundFactorNcb;
      this.chromaticInduction = chromaticInduction;
      this.discountingFactor = discountingFactor;
      this.rgbFactors = rgbFactors;
      this.luminanceFactor = luminanceFactor;
      this.nonlinearFl = nonlinearFl;
      this.nBgRatio = nBgRatio;
   }

   private static ViewingConditions createDefault() {
      float adaptingLuminance = (float) (AnalyticsTracker.backgroundLuminance() * 63.66197723675813 / 100.0);

      float chromaticInduction;
      // The condition compares two constants and holds, so chromaticInduction is 0.69.
      if (1.0F >= 0.9) {
         chromaticInduction = 0.69F;
      } else {
         chromaticInduction = 0.655F;
      }

      float discountingFactor = 1.0F;
      float[] whitePoint = AnalyticsTracker.whitePoint;
      float r =
              whitePoint[0] * AnalyticsTracker.rgbMatrix[0][0] + whitePoint[1] * AnalyticsTracker.rgbMatrix[0][1] +
                      whitePoint[2] * AnalyticsTracker.rgbMatrix[0][2];
      float g =
              whitePoint[0] * AnalyticsTracker.rgbMatrix[1][0] + whitePoint[1] * AnalyticsTracker.rgbMatrix[1][1] +
                      whitePoint[2] * AnalyticsTracker.rgbMatrix[1][2];
      float b =
              whitePoint[0] * AnalyticsTracker.rgbMatrix[2][0] + whitePoint[1] * AnalyticsTracker.rgbMatrix[2][1] +
                      whitePoint[2] * AnalyticsTracker.rgbMatrix[2][2];
      // Degree of adaptation, clamped to 0..1 below. For example, an adapting luminance of 0 gives
      // 1 − 0.634 × 0.278 ≈ 0.824.
      float d = discountingFactor * (1.0F -
              ((float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F);

      float dClamp;
      if (d > 1.0) {
         dClamp = 1.0F;
      } else if (d < 0.0) {
         dClamp = 0.0F;
      } else {
         dClamp = d;
      }

      // Each gain blends full adaptation toward 100 with none: with d = 1 and r = 95 the gain is
      // 100/95 ≈ 1.053, and with d = 0 it is 1.
      float rF = dClamp * (100.0F / r) + 1.0F - dClamp;
      float gF = dClamp * (100.0F / g) + 1.0F - dClamp;
      float bF = dClamp * (100.0F / b) + 1.0F - dClamp;
      float k = 1.0F / (1.0F + 5.0F * adaptingLuminance);
      float k4 = k * k * k * k;
      float k4F = 1.0F - k4;
      // fl mixes adaptingLuminance with the cube root of five times it, weighted by k to the
      // fourth power, where k = 1/(5·adaptingLuminance + 1).
      float fl = k4 * adaptingLuminance +
              0.1F * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
      float n = AnalyticsTracker.backgroundLuminance() / whitePoint[1];
      // For example, n = 0.2 gives z ≈ 1.927 and nbb ≈ 1.0003.
      float z = 1.48F + (float) Math.sqrt(n);
      float nbb = 0.725F / (float) Math.pow(n, 0.2);
      float[] rgbAFactors = new float[]{
              (float) Math.pow(fl * rF * r / 100.0, 0.42),
              (float) Math.pow(fl * gF * g / 100.0, 0.42),
              (float) Math.pow(fl * bF * b / 100.0, 0.42)
      };
      // Each adapted channel x is compressed as 400x/(x + 27.13), so x = 1 gives about 14.22.
      float[] rgbA = new float[]{
              400.0F * rgbAFactors[0] / (rgbAFactors[0] + 27.13F),
              400.0F * rgbAFactors[1] / (rgbAFactors[1] + 27.13F),
              400.0F * rgbAFactors[2] / (rgbAFactors[2] + 27.13F)
      };
      float a = (2.0F * rgbA[0] + rgbA[1] + 0.05F * rgbA[2]) * nbb;
      // Arguments follow constructor order. So n is stored as adaptingLuminance, a as
      // achromaticResponse, fl as luminanceFactor, fl^0.25 as nonlinearFl and z as nBgRatio, and
      // nbb fills both surround factors.
      return new ViewingConditions(n, a, nbb, nbb, chromaticInduction, 1.0F, new float[]{rF, gF, bF},
              fl, (float) Math.pow(fl, 0.25), z);
   }
}
