/*
 * Narrows the request builder so that the requests it creates are typed as AppImageRequest and the
 * options it stores are AppImageOptions. ofType builds AppImageRequest instances directly.
 * download and downloadOnly chain through ofType with the File type and the shared file options.
 * The other factory methods defer to the superclass and cast its result.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class GlideRequestManager extends GlideRequestBuilder {
    public GlideRequestManager(com.bumptech.glide.a glide, LifecycleHolder lifecycle, RequestTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder applyDefaultOptions(ImageOptions options) {
        // Holding this instance's lock keeps the superclass option update from interleaving with
        // another caller on the same manager.
        synchronized (this) {
            super.applyDefaultOptions(options);
        }
        return this;
    }

    @Override
    public ImageRequest download(Object model) {
        // Builds the File-typed download request first, then loads the model into it.
        return (AppImageRequest) downloadOnly().load(model);
    }

    @Override
    public ImageRequest downloadOnly() {
        return (AppImageRequest) ofType(File.class).applyOptions(GlideRequestBuilder.FILE_OPTIONS);
    }

    @Override
    public void setRequestOptions(ImageOptions options) {
        if (options instanceof AppImageOptions) {
            super.setRequestOptions(options);
        } else {
            // Options of any other type are applied to a new AppImageOptions, so the superclass
            // only ever receives that subtype.
            super.setRequestOptions(new AppImageOptions().apply(options));
        }
    }

    @Override
    public ImageRequest ofType(Class type) {
        return new AppImageRequest<>(glide, this, type, context);
    }

    @Override
    public ImageRequest newRequest() {
        return (AppImageRequest) super.newRequest();
    }

    @Override
    public ImageRequest newPlainRequest() {
        return (AppImageRequest) super.newPlainRequest();
    }

    @Override
    public ImageRequest loadUri(Uri uri) {
        return (AppImageRequest) super.loadUri(uri);
    }

    @Override
    public AppImageRequest<Drawable> loadString(String url) {
        return (AppImageRequest) super.loadString(url);
    }
}
