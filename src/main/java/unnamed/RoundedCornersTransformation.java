/*
 * Bitmap transformation that draws the source into a pooled bitmap clipped to a rounded rectangle
 * with a fixed corner radius. For caching, its identity is the radius alone: equals, hashCode and
 * updateDigest depend only on roundingRadius plus a constant ID string, so instances with the same
 * radius are interchangeable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheKey.UTF_8);
    public final int roundingRadius;

    public RoundedCornersTransformation(int i) {
        // The radius must be positive; zero or negative throws.
        AddressUtils.checkArgument(i > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof RoundedCornersTransformation && roundingRadius == ((RoundedCornersTransformation)obj).roundingRadius;
    }

    @Override
    public final int hashCode() {
        char[] hexDigits = Equality.HEX_DIGITS;
        // Depends on the radius only, e.g. radius 10 gives 537 * 31 - 569625254 = -569608607.
        return (roundingRadius + 527) * 31 - 569625254;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Feeds the ID bytes, then the radius as four big-endian bytes, so keys differ exactly
        // when radii differ.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int n, int n2) {
        int i = roundingRadius;
        Paint paint = BitmapUtils.DEFAULT_PAINT;
        boolean bl = i > 0;
        AddressUtils.checkArgument(bl, "roundingRadius must be greater than 0.");
        Bitmap.Config config = BitmapUtils.safeConfig(bitmap);
        Bitmap.Config safeConfig = BitmapUtils.safeConfig(bitmap);
        Bitmap bitmap2;
        // A bitmap already in the safe config is used directly; otherwise it is copied into a
        // pooled bitmap cleared to transparent before the source is drawn in.
        if (safeConfig.equals(bitmap.getConfig())) {
            bitmap2 = bitmap;
        } else {
            bitmap2 = bitmapPool.getDirty(bitmap.getWidth(), bitmap.getHeight(), safeConfig);
            bitmap2.eraseColor(0);
            new Canvas(bitmap2).drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        Bitmap result = bitmapPool.getDirty(bitmap2.getWidth(), bitmap2.getHeight(), config);
        result.setHasAlpha(true);
        // CLAMP extends the edge pixels if the shader samples outside the source.
        BitmapShader bitmapShader = new BitmapShader(bitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader((Shader)bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, (float)result.getWidth(), (float)result.getHeight());
        Lock lock = BitmapUtils.CANVAS_LOCK;
        // All canvas drawing happens under the shared canvas lock.
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawRoundRect(rectF, (float)i, (float)i, paint);
            // Detaches the result so the canvas no longer references it.
            canvas.setBitmap(null);
        }
        catch (Throwable throwable) {
            // The failure path unlocks here and rethrows; the normal path unlocks just after the
            // try.
            BitmapUtils.CANVAS_LOCK.unlock();
            throw throwable;
        }
        lock.unlock();
        // Only the temporary converted copy goes back to the pool; the caller's bitmap is never
        // pooled here.
        if (!bitmap2.equals(bitmap)) {
            bitmapPool.put(bitmap2);
        }
        return result;
    }
}
