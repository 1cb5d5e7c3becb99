/*
 * Implements ne without any pooling. Both bitmap requests allocate a new Bitmap, d recycles the
 * bitmap it is given, and a and b do nothing.
 */
package unnamed;

import android.graphics.Bitmap;

public class NoPoolBitmapPool implements ne {
    @Override // unnamed.ne
    public final Bitmap c(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override // unnamed.ne
    public final Bitmap e(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override // unnamed.ne
    public void d(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override // unnamed.ne
    public final void a(int level) {
    }

    @Override // unnamed.ne
    public final void b() {
    }
}
