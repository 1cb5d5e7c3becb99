package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

public final class GlideImageLoadListener implements ImageRequestListener {

    public final ProductDetailFragment host;

    public GlideImageLoadListener (ProductDetailFragment productDetailFragment) {
        this.host = productDetailFragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, ImageTarget imageTarget, boolean isFirstResource) {
        // Failure and success both end the loading state, so the activity is told once for either
        // outcome.
        this.host.productActivity.onImageLoadFinished();
        // Returning false lets Glide carry on with its default handling of the result.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, ImageTarget imageTarget, DataSourceKind dataSourceKind, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        this.host.productActivity.onImageLoadFinished();
        return false;
    }
}
