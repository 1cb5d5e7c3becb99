/*
 * Gives the image loader its cache configuration: a Context plus the fixed disk cache directory
 * name image_manager_disk_cache.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Provides configuration for image cache directory.
 */
public final class ImageCacheConfig implements ImageLoaderConfig.Config {

    @NonNull public final Context context;
    @NonNull public final String cacheName;

    public ImageCacheConfig(@NonNull final Context context) {
        this.context = context;
        this.cacheName = "image_manager_disk_cache";
    }
}
