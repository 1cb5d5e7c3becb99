/*
 * Glide listener that tells the host fragment's productActivity that the image load is over,
 * whether it failed or succeeded.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PlayerImageListener implements RequestListener<Drawable>
{
    public final ProductDetailFragment host;
    
    public PlayerImageListener(final ProductDetailFragment host) {
        this.host = host;
    }
    
    @Override
    public final boolean onLoadFailed(final GlideException ex, final Object o, final Target<Drawable> target, final boolean b) {
        this.host.productActivity.onImageLoadFinished();
        return false;
    }
    
    @Override
    public final boolean onResourceReady(final Drawable o, final Object o2, final Target<Drawable> target, final DataSource dataSourceKind, final boolean b) {
        this.host.productActivity.onImageLoadFinished();
        return false;
    }
}
