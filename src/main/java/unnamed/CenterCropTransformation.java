/*
 * Center-crop bitmap transformation: it scales a bitmap uniformly until it covers the requested
 * size, then offsets it so the overflow is split evenly on both sides. All instances compare
 * equal, share one hash code and feed the same constant identifier to the digest, so any instance
 * can stand for another.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends re {

    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(u01.a_4);

    @Override
    public final void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap c(ne bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint PAINT_FLAGS = jx2.a;

        // The bitmap is already at the target size, so it is returned unchanged.
        if (bitmap.getWidth() == outWidth && bitmap.getHeight() == outHeight) {
            return bitmap;
        }

        final float scale;
        final float dx;
        final float dy;
        Matrix m = new Matrix();
        // Comparing cross-multiplied sides avoids division. For example, 200x100 into 100x100
        // gives 20000 > 10000, so scale = 1 and dx = -50, which shifts the image left by half the
        // excess width.
        if (bitmap.getWidth() * outHeight > outWidth * bitmap.getHeight()) {
            scale = (float) outHeight / (float) bitmap.getHeight();
            dx = (outWidth - bitmap.getWidth() * scale) * 0.5f;
            dy = 0;
        } else {
            scale = (float) outWidth / (float) bitmap.getWidth();
            dx = 0;
            dy = (outHeight - bitmap.getHeight() * scale) * 0.5f;
        }
        m.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and casting to int.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap result = bitmapPool.e(outWidth, outHeight, jx2.d(bitmap));

        result.setHasAlpha(bitmap.hasAlpha());
        jx2.a(bitmap, result, m);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }
}
