package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.HashMap;

/**
 * Holds one delegate whose type depends on the constructor used, and each method casts it.
 * transcode needs Resources; any other delegate fails with ClassCastException. (Its Huawei
 * location-kit case, which requested network locations through a native locator, is left out
 * with that kit.)
 */
public final class NetworkLocationProvider implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public static NetworkLocationProvider instance;
    public Object delegate;

    /**
     * Kind 1 gives a HashMap, and every other kind a LoadStatusLiveData.
     */
    public NetworkLocationProvider(int kind) {
        if (kind != 1) {
            this.delegate = new LoadStatusLiveData<>();
            return;
        }
        this.delegate = new HashMap<>();
    }

    public NetworkLocationProvider(Resources resources) {
        this.delegate = resources;
    }

    /**
     * The shared instance is built lazily with kind 0.
     */
    public static synchronized NetworkLocationProvider getInstance() {
        NetworkLocationProvider networkLocationProvider;
        synchronized (NetworkLocationProvider.class) {
            if (instance == null) {
                instance = new NetworkLocationProvider(0);
            }
            networkLocationProvider = instance;
        }
        return networkLocationProvider;
    }

    @Override
    public final Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        return LazyBitmapDrawableResource.obtain((Resources) this.delegate, resource);
    }
}
