/*
 * Tells the product detail fragment's activity that its image load has ended, on both Glide
 * success and failure.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideImageLoadListener implements RequestListener<Drawable> {

    public final ProductDetailFragment host;

    public GlideImageLoadListener (ProductDetailFragment productDetailFragment) {
        this.host = productDetailFragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> imageTarget, boolean isFirstResource) {
        this.host.productActivity.onImageLoadFinished();
        // Returning false lets Glide carry on with its default failure handling, so the target
        // still shows its error drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> imageTarget, DataSource dataSourceKind, boolean isFirstResource) {
        this.host.productActivity.onImageLoadFinished();
        // Returning false lets Glide hand the drawable to the target as usual.
        return false;
    }
}
