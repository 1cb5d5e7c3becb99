/*
 * Declares the contract for computing a carousel arrangement for a host and child view, plus a
 * reversed interpolation helper.
 */
package unnamed;

import android.view.View;

public abstract class CarouselStrategy {
    /**
     * Returns 1 minus the fraction of the way from start to end, so start maps to 1 and end to 0;
     * for example, start 0, end 10 and progress 2.5 give 0.75.
     */
    public static float inverseLerp(float progress, float end, float start) {
        return 1.0f - ((progress - start) / (end - start));
    }
    public abstract com.google.android.material.carousel.a createArrangement(CarouselHost carousel, View child);

}
