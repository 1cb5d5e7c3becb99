/*
 * Runnable that updates one star of a ScaleRatingBar. The star at the rating's integer position
 * gets a partial fill, and every other star is drawn full. A star whose index equals the rating
 * exactly also plays the scale_up and scale_down animations.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyneria.tod.mobil.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class RatingAnimationTask implements Runnable {
    public final float rating;
    public final StarView starView;
    public final ScaleRatingBar ratingBar;
    public final double value;
    public final int index;

    public RatingAnimationTask(ScaleRatingBar scaleRatingBar, int index, double value, StarView starView, float rating) {
        this.ratingBar = scaleRatingBar;
        this.index = index;
        this.value = value;
        this.starView = starView;
        this.rating = rating;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The int index is compared with the double value, so index 3 matches only 3.0.
        if (this.index == this.value) {
            this.starView.setPartialFill(this.rating);
        } else {
            // Drawable levels run from 0 to 10000, so this shows the filled image fully and the
            // empty one not at all.
            this.starView.filledView.setImageLevel(10000);
            this.starView.emptyView.setImageLevel(0);
        }
        // Compared against the float rating, so a fractional rating such as 3.5 never animates a
        // star.
        if (this.index == this.rating) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this.ratingBar.getContext(), R.anim.scale_up);
            Animation loadAnimation2 = AnimationUtils.loadAnimation(this.ratingBar.getContext(), R.anim.scale_down);
            this.starView.startAnimation(loadAnimation);
            this.starView.startAnimation(loadAnimation2);
        }
    }
}
