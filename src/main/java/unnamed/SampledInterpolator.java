package unnamed;

import android.view.animation.Interpolator;

/**
 * Interpolator that linearly interpolates between the values of an evenly
 * spaced sample table.
 */
public abstract class SampledInterpolator implements Interpolator {

    public final float[] samples;
    public final float step;

    public SampledInterpolator(float[] samples) {
        this.samples = samples;
        // The table needs at least two samples. The step is the spacing between them; for example,
        // 5 samples give a step of 0.25.
        this.step = 1f / (samples.length - 1);
    }

    @Override
    public final float getInterpolation(float v) {
        // Inputs outside (0, 1) clamp to exactly 0 and 1, not to the first and last samples.
        if (v >= 1f) {
            return 1f;
        } else if (v <= 0f) {
            return 0f;
        }

        // Keep from going beyond the array
        final int pos = Math.min((int) ((samples.length - 1) * v), samples.length - 2);

        // Now interpolate
        final float u = (v - pos * step) / step;
        return MathHelper.blend(samples[pos + 1], samples[pos], u, samples[pos]);
    }
}
