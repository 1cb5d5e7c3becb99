/*
 * A CacheBase whose configuration is an ImageCacheConfig built from the given Context.
 */
package unnamed;

import android.content.Context;

public final class ContextBackedCache extends CacheBase {

    public ContextBackedCache(Context context) {
        super(new ImageCacheConfig(context));
    }
}
