/*
 * Serves file, content and android.resource URIs by pairing a FileDataFetcher with a second
 * fetcher from a pluggable opener. Each nested factory is both a ModelLoaderFactory and that
 * opener. Its d method builds a ContentUriModelLoader around the factory itself, and createFetcher
 * later returns a fetcher for the factory's data type. a accepts a model only when its scheme is
 * in SCHEMES. b casts the model to Uri and builds the load data from both fetchers.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Loads data for file, content and android.resource URIs. */
public final class ContentUriModelLoader<Data> implements ModelLoader {

    /**
     * Supplies the second fetcher in each LoadData. Each nested factory passes itself in here.
     */
    public final ContentUriModelLoader.FetcherFactory<Data> opener;

    /** An interface for opening a data resource. */
    public interface FetcherFactory<Data> {
        DataFetcher<Data> createFetcher(Uri uri);
    }

    public ContentUriModelLoader(ContentUriModelLoader.FetcherFactory<Data> opener) {
        this.opener = opener;
    }

    /**
     * A model that is not a Uri fails the cast with ClassCastException. A URI without a scheme
     * gives null, which the HashSet-backed set does not contain, so the result is false.
     */
    @Override
    public final boolean a(Object model) {
        Uri uri = (Uri) model;
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * width, height and options play no part. The same Uri goes to both fetchers, and
     * createFetcher runs once for each call, so every load gets a new opener fetcher.
     */
    @Override
    public final ModelLoader.LoadData b(Object model, int width, int height, DecodeOptions options) {
        Uri uri = (Uri) model;
        return new ModelLoader.LoadData<>(new FileDataFetcher(uri), opener.createFetcher(uri));
    }

    /**
     * Wrapped as unmodifiable, so callers can read the accepted schemes but cannot change them.
     */
    public static final Set<String> SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE,
                    ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE)));

    /**
     * Opens URIs as AssetFileDescriptor through its ContentResolver. d ignores multiFactory and
     * returns a loader that calls back into this factory's createFetcher.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            ContentUriModelLoader.FetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final ModelLoader<Uri, AssetFileDescriptor> d(ModelLoaderRegistry2 multiFactory) {
            return new ContentUriModelLoader<>(this);
        }

        @Override
        public final DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            return new AssetFileDescriptorLoader(contentResolver, uri);
        }
    }

    /**
     * Follows the same pattern as the factory above, for ParcelFileDescriptor.
     */
    public static final class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            ContentUriModelLoader.FetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> d(ModelLoaderRegistry2 multiFactory) {
            return new ContentUriModelLoader<>(this);
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new ParcelFileDescriptorFetcher(contentResolver, uri);
        }
    }

    /**
     * Follows the same pattern again, giving an InputStream for each URI.
     */
    public static final class InputStreamFactory
            implements ModelLoaderFactory<Uri, InputStream>,
            ContentUriModelLoader.FetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final ModelLoader<Uri, InputStream> d(ModelLoaderRegistry2 multiFactory) {
            return new ContentUriModelLoader<>(this);
        }

        @Override
        public final DataFetcher<InputStream> createFetcher(Uri uri) {
            return new InputStreamFetcher(contentResolver, uri);
        }
    }
}
