package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the blurred poster behind the rating dialog once it has loaded.
 */
public final class PosterBackgroundTarget extends CustomTarget<Drawable> {
    public final RatingDialogFragment fragment;

    public PosterBackgroundTarget(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        fragment.posterBackground.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        fragment.posterBackground.setImageDrawable(placeholder);
    }
}
