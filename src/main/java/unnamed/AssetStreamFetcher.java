/*
 * Supplies asset contents as an InputStream: loadFromAssets opens the named asset through
 * AssetManager, cleanup closes the stream it returned, and getDataClass tells the AssetDataFetcher
 * base which type to expect.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetDataFetcher {

        @Override
        public final void cleanup(Object obj) throws IOException {
            ((InputStream) obj).close();
        }
        public AssetStreamFetcher(AssetManager assetManager, String str) {
            super(assetManager, str);
        }

        @Override
        public final Object loadFromAssets(AssetManager assetManager, String str) throws IOException {
            return assetManager.open(str);
        }

        @Override
        public final Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
