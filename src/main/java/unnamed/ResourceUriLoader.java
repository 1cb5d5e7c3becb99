package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Loads resources from {@link Uri}s with the "android.resource" scheme.
 *
 * @param <DataT> The type of data that can be loaded from the resource.
 */
public final class ResourceUriLoader<DataT> implements ModelLoader<Uri, DataT> {
  private static final String TAG = "ResourceUriLoader";

  /**
   * Only the application context is kept, so the loader does not hold on to the context passed in,
   * such as an Activity.
   */
  public final Context appContext;
  public final ModelLoader<Integer, DataT> delegate;

  public ResourceUriLoader(Context context, ModelLoader<Integer, DataT> delegate) {
    this.appContext = context.getApplicationContext();
    this.delegate = delegate;
  }

  @Override
  public final boolean handles(Uri model) {
    // Only android.resource URIs whose authority is this app's own package are handled. Resources
    // of other packages are refused.
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(model.getScheme())
        && appContext.getPackageName().equals(model.getAuthority());
  }

  @Override
  public final LoadData<DataT> buildLoadData(Uri resourceUri, int width, int height,
      DecodeOptions options) {
    LoadData<DataT> result = null;
    List<String> segments = resourceUri.getPathSegments();
    // One path segment is a numeric id ("/123"), and two are type and name ("/drawable/icon"). Any
    // other count loads nothing and returns null.
    if (segments.size() == 1) {
      result = loadResource(resourceUri, width, height, options);
    } else if (segments.size() == 2) {
      result = loadResourceById(resourceUri, width, height, options);
    } else {
      if (Log.isLoggable(TAG, Log.WARN)) {
        // Unsupported path layout; nothing is loaded.
        resourceUri.toString();
      }
    }
    return result;
  }

  private LoadData<DataT> loadResourceById(Uri resourceUri, int width, int height,
      DecodeOptions options) {
    List<String> segments = resourceUri.getPathSegments();
    String type = segments.get(0);
    String name = segments.get(1);
    Resources res = appContext.getResources();
    // getIdentifier returns 0 when no resource of that type and name exists, which leads to null.
    int id = res.getIdentifier(name, type, appContext.getPackageName());
    if (id == 0) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        // No resource with this type and name; nothing is loaded.
        resourceUri.toString();
      }
      return null;
    }
    return delegate.buildLoadData(id, width, height, options);
  }

  private LoadData<DataT> loadResource(Uri resourceUri, int width, int height,
      DecodeOptions options) {
    LoadData<DataT> result = null;
    try {
      // A non-numeric segment such as "icon" throws NumberFormatException, and the result stays
      // null.
      int resourceId = Integer.parseInt(resourceUri.getPathSegments().get(0));
      if (resourceId != 0) { // Cannot be loaded this way if resourceId == 0
        result = delegate.buildLoadData(resourceId, width, height, options);
      } else {
        if (Log.isLoggable(TAG, Log.WARN)) {
          resourceUri.toString();
        }
      }
    } catch (NumberFormatException e) {
      // resourceId is not a number
      if (Log.isLoggable(TAG, Log.WARN)) {
        Objects.toString(resourceUri);
      }
    }
    return result;
  }

  /**
   * Loads {@link InputStream}s from {@link Uri}s with the scheme
   * {@link ContentResolver#SCHEME_ANDROID_RESOURCE} through the registry's integer resource loader.
   */
  public static final class ResourceStreamFactory implements
      ModelLoaderFactory<Uri, InputStream> {

    /**
     * Passed to each loader built here, which keeps only its application context.
     */
    public final Context context;

    public ResourceStreamFactory(Context context) {
      this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final ModelLoader<Uri, InputStream> build(ModelLoaderRegistry2 registry) {
      return new ResourceUriLoader<InputStream>(context,
          registry.buildLoader(Integer.class, InputStream.class));
    }

  }

  /**
   * Loads {@link AssetFileDescriptor}s from {@link Uri}s with the scheme
   * {@link ContentResolver#SCHEME_ANDROID_RESOURCE} through the registry's integer resource loader.
   */
  public static final class ResourceFileDescriptorFactory implements
      ModelLoaderFactory<Uri, AssetFileDescriptor> {

    public final Context context;

    public ResourceFileDescriptorFactory(Context context) {
      this.context = context;
    }

    @Override
    public final ModelLoader<Uri, AssetFileDescriptor> build(
        ModelLoaderRegistry2 registry) {
      return new ResourceUriLoader<AssetFileDescriptor>(context,
          registry.buildLoader(Integer.class, AssetFileDescriptor.class));
    }
  }

}
