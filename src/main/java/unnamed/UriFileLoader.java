/*
 * Turns a content Uri into a local File. The loader accepts models approved by
 * MiscUtils.isSupportedUri and pairs each Uri with a UriFileFetcher in its load request. The
 * fetcher queries the content resolver for the _data column and passes its callback either a File
 * for that path or a FileNotFoundException when no path is found. The nested factory wraps its
 * stored context in a new loader on each build call.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileLoader implements DataLoader {
    public final Context context;

    public UriFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public final boolean canHandle(Object model) {
        // model is cast without a check, so a non-Uri model throws ClassCastException instead of
        // returning false.
        return MiscUtils.isSupportedUri((Uri) model);
    }

    @Override
    public final DataLoader.LoadRequest buildLoadRequest(Object model, int width, int height, DecodeOptions options) {
        Uri uri = (Uri) model;
        // width, height and options are not used. The Uri goes both to FileDataFetcher and to the
        // fetcher that performs the lookup.
        return new DataLoader.LoadRequest<>(new FileDataFetcher(uri), new UriFileFetcher(context, uri));
    }

    public static final class UriFileFetcher implements ResourceFetcher<File> {
        public static final String[] PROJECTION = {"_data"};
        public final Context context;
        public final Uri uri;

        public UriFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public final void loadData(FetchPriority priority, ResourceFetcher.Callback<? super File> callback) {
            // Look up the file system path of the content URI.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            String path = null;
            // A null cursor, an empty result or an empty column value each end in onLoadFailed.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws when the provider lacks the column. That
                        // exception leaves loadData directly rather than reaching the callback,
                        // but the finally block still closes the cursor.
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    cursor.close();
                }
            }
            if (TextUtils.isEmpty(path)) {
                callback.onLoadFailed(new FileNotFoundException(
                        CommonUtils.newBuilder("Failed to find file path for: ").append(uri).toString()));
            } else {
                callback.onDataReady(new File(path));
            }
        }

        @Override
        public final Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }
    }

    public static final class UriFileLoaderFactory implements LoaderFactory<Uri, File> {
        public final Context context;

        public UriFileLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final DataLoader<Uri, File> build(MultiLoaderFactory multiFactory) {
            // multiFactory is ignored; each call returns a new loader.
            return new UriFileLoader(context);
        }
    }
}
