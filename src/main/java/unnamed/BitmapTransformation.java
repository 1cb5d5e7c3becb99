package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/**
 * A {@link ResourceTransformation} for {@link Bitmap} resources that transforms them with the help
 * of a {@link BitmapPool}.
 */
public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {
  /**
   * Transforms the given {@link Bitmap} to the given dimensions.
   *
   * @param pool A {@link BitmapPool} for intermediate bitmaps.
   * @param toTransform The {@link Bitmap} to transform.
   * @param outWidth The target width.
   * @param outHeight The target height.
   */
  public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
      int outHeight);

  /**
   * Each size must be positive or Integer.MIN_VALUE, the SIZE_ORIGINAL marker named in the
   * message, which is replaced by the bitmap's own size. Any other value throws
   * IllegalArgumentException.
   */
  @Override
  public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth,
      int outHeight) {
    if (!Equality.isValidSize(outWidth, outHeight)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
          + " or height: " + outHeight
          + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    Bitmap toTransform = resource.get();
    int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
    Bitmap transformed = transform(bitmapPool, toTransform, targetWidth, targetHeight);

    final Resource<Bitmap> result;
    // When the subclass returns the input bitmap, the original resource is returned instead of
    // being wrapped a second time.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = BitmapResource.wrap(transformed, bitmapPool);
    }
    return result;
  }
}
