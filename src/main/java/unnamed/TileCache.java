/*
 * Holds a tile position and a TileSource. When the class loads, it resolves one shared path to a
 * file named tileFile in the app's cache directory. If the canonical path cannot be read, the
 * error is logged and the path is the empty string.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class TileCache {
   public static final String tileFilePath = resolveTileFilePath(
           AnalyticsTracker.appContext().getCacheDir());
   public TileSource tileProvider;
   public int tileX;
   public int tileY;

   public TileCache(int tileX, int tileY) {
      this.tileX = tileX;
      this.tileY = tileY;
   }

   private static String resolveTileFilePath(File cacheDir) {
      try {
         return cacheDir.getCanonicalPath() + File.separator + "tileFile";
      } catch (IOException e) {
         Logger2.logError("TileCacheManager", "failed to get tile cache file path");
         return "";
      }
   }
}
