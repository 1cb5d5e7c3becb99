/*
 * Contract for a pool that lends bitmaps by size and config, takes them back, and shrinks or
 * empties itself.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    void clearMemory();

    void trimToSize(int size);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);
}
