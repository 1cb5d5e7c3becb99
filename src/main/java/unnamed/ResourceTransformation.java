package unnamed;

import android.content.Context;

/** An interface for transforming loaded resources. */
public interface ResourceTransformation<T> extends CacheKey {

  /**
   * Returns a transformed resource.
   *
   * @param context The Android {@link Context}.
   * @param resource The {@link Resource} to be transformed.
   * @param outWidth The width of the transformed resource.
   * @param outHeight The height of the transformed resource.
   */
  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
