/*
 * Glide target that shows the loaded drawable in the fragment's posterBackground and puts the
 * placeholder back when the load is cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the faded-in background poster behind a film's detail on phones.
 */
public final class BackgroundPosterListener extends CustomTarget<Drawable> {
    public final ProductDetailFragment2 fragment;

    public BackgroundPosterListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Both callbacks skip a null posterBackground rather than failing.
        if (fragment.posterBackground != null) {
            fragment.posterBackground.setImageDrawable(resource);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (fragment.posterBackground != null) {
            fragment.posterBackground.setImageDrawable(placeholder);
        }
    }
}
