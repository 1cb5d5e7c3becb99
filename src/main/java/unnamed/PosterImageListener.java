package unnamed;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Success and failure both tell the host's activity the image load finished, so its waiting state
 * ends either way.
 */
public final class PosterImageListener implements ImageLoadListener
{
    public final ProductDetailFragment2 host;
    
    public PosterImageListener(final ProductDetailFragment2 host) {
        this.host = host;
    }
    
    @Override
    public final boolean onLoadFailed(final GlideException ex, final Object o, final ImageTarget target, final boolean b) {
        this.host.activity.onImageLoadFinished();
        // Returning false does not mark the event as handled.
        return false;
    }
    
    @Override
    public final boolean onResourceReady(final Object o, final Object o2, final ImageTarget target, final DataSourceKind dataSourceKind, final boolean b) {
        this.host.activity.onImageLoadFinished();
        return false;
    }
}
