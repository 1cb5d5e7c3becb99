/*
 * Adds a mutable Bitmap slot to BaseHolder for subclasses to fill.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapHolder extends BaseHolder {
    public Bitmap bitmap;

}
