package unnamed;

import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.cyneria.iq.mobil.provider.network.model.request.ContinueWatchingRequest;
import com.cyneria.iq.mobil.provider.network.model.request.FavoriteModelRequest;
import com.cyneria.iq.mobil.provider.network.model.request.content.ModuleContentRequest;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import io.reactivex.Single;

/**
 * Multi-purpose helper whose role depends on {@link #mode}: it writes streams to files or
 * builds API requests.
 */
public final class ApiService implements Encoder<Object> {

    /**
     * 64 × 1024 = 65536 bytes, borrowed from the ArrayPool for each write and handed back
     * afterwards.
     */
    private static final int STREAM_BUFFER_BYTES = 64 * 1024;
    public static ApiService instance;
    public final int mode;
    public Object delegate;

    /**
     * The shared instance uses mode 0, so its delegate is an empty HashMap.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService(0);
        }
        return instance;
    }

    /** Copies the input stream into the file. */
    @Override
    public final boolean encode(final Object input, final File file, final Options options) {
        InputStream is = (InputStream) input;
        // Needs delegate to be an ArrayPool, which only the ArrayPool constructor (mode 1) sets.
        final byte[] buffer = ((ArrayPool) delegate).get(STREAM_BUFFER_BYTES, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            try {
                os = new FileOutputStream(file);
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                // Closing inside the try means a failing close leaves success false. The second
                // close in finally does nothing on an already closed FileOutputStream.
                os.close();
                success = true;
            } catch (final IOException e) {
                // Only the log level is checked; nothing is logged.
                Log.isLoggable("StreamEncoder", Log.DEBUG);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (final IOException e) {
                    // Do nothing.
                }
            }
            ((ArrayPool) delegate).put(buffer);
        }
        // False if opening, reading, writing or closing failed. A partly written file can remain.
        return success;
    }

    public final Single fetchCatalog( String catalog) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Catalog", catalog);
        // This and the next three request methods need delegate to be an ApiService2.
        return ((ApiService2) delegate).getShowCase(jsonObject);
    }

    public ApiService(final ArrayPool byteArrayPool) {
        mode = 1;
        delegate = byteArrayPool;
    }

    public final Single getContinueWatching(final int page) {
        // Passes an empty string, the caller's value and a fixed 20.
        return ((ApiService2) delegate).getContinueWatchingList(new ContinueWatchingRequest("", page, 20));
    }

    public final Single getFavoriteProducts( final FavoriteModelRequest favoriteModelRequest) {
        return ((ApiService2) delegate).getFavoriteProducts(favoriteModelRequest);
    }

    public final Single getModuleContent( final String moduleName,  final String categoryId, final int page, final int sortingType) {
        // The last three arguments are fixed at 50, the caller's sortingType and 0.
        return ((ApiService2) delegate).getModuleContent(new ModuleContentRequest(moduleName, categoryId, page, 50, sortingType, 0));
    }

    /**
     * Mode 2 takes its delegate from ApiClient.getService(). Every other mode gets an empty HashMap.
     */
    public ApiService(final int mode) {
        this.mode = mode;
        if (mode != 2) {
            delegate = new HashMap<>();
            return;
        }
        delegate = ApiClient.getService();
    }
}
