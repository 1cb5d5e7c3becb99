/*
 * Loads a value of type T from one asset path synchronously inside loadData, keeps it in
 * cachedData and passes it to the callback, or passes the IOException on failure. cleanup later
 * hands the kept value to the subclass's release, so nothing is released unless loadData ran
 * first. Subclasses supply only loading and releasing, and the source is always reported as local.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetDataFetcher<T> implements DataFetcher<T> {

    public T cachedData;

    public final String assetPath;
    public final AssetManager assets;

    public AssetDataFetcher(AssetManager assets, String assetPath) {
        this.assets = assets;
        this.assetPath = assetPath;
    }

    @Override
    public final void loadData(FetchPriority priority, DataFetcher.DataFetcherCallback<? super T> callback) {
        try {
            T data = loadFromAssets(assets, assetPath);
            cachedData = data;
            callback.onDataReady(data);
        } catch (IOException ex1) {
            Log.isLoggable("AssetPathFetcher", Log.DEBUG);
            callback.onLoadFailed(ex1);
        }
    }

    @Override
    public final void cleanup() {
        T data = cachedData;
        if (data == null) {
            return;
        }
        try {
            // An IOException from release is swallowed, so cleanup never propagates it.
            this.release(data);
        } catch (IOException ignored) {

        }
    }

    @Override
    public final void cancel() {
        // Do nothing.
    }

    @Override
    public final DataSourceKind getDataSource() {
        return DataSourceKind.LOCAL;
    }

    public abstract T loadFromAssets(AssetManager assetManager, String path) throws IOException;

    public abstract void release(T data) throws IOException;
}
