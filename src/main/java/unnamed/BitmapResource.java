package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * A resource wrapping a {@link Bitmap}.
 */
public final class BitmapResource implements Resource, Initializable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    /**
     * Returns a new {@link BitmapResource} wrapping the given {@link Bitmap} if the {@link Bitmap}
     * is non-null or null if the {@link Bitmap} is null.
     *
     * @param bitmap     A Bitmap.
     * @param bitmapPool A non-null {@link BitmapPool} to re-use the {@link Bitmap} when the resource
     *                   is released.
     */
    public static BitmapResource wrap(
            Bitmap bitmap, BitmapPool bitmapPool) {
        // A null bitmap yields no resource instead of an exception. The constructor rejects null,
        // and a null pool still throws there.
        if (bitmap == null) {
            return null;
        } else {
            return new BitmapResource(bitmap, bitmapPool);
        }
    }

    public BitmapResource(
            Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = Objects.requireNonNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = Objects.requireNonNull(bitmapPool, "BitmapPool must not be null");
    }


    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Object get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return Equality.sizeOf(bitmap);
    }

    @Override
    public void recycle() {
        // Returns the bitmap to the pool for reuse, so this resource should not be used after
        // recycle.
        bitmapPool.put(bitmap);
    }

    @Override
    public void initialize() {
        // Asks the platform to get the bitmap ready before its first draw.
        bitmap.prepareToDraw();
    }
}
