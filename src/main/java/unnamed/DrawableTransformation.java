/*
 * Applies a Bitmap transformation to a Drawable by converting it to a pooled Bitmap, running the
 * wrapped transformation, and wrapping a changed bitmap back as a Drawable. Equality, hash and the
 * cache digest all delegate to the wrapped transformation, so isRequired takes no part in them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements ResourceTransformation<Drawable> {

    public final ResourceTransformation<Bitmap> wrappedTransformation;
    /**
     * When true, a drawable that cannot become a Bitmap throws IllegalArgumentException; when
     * false, it is returned untouched.
     */
    public final boolean isRequired;

    public DrawableTransformation(ResourceTransformation<Bitmap> resourceTransformation, boolean isRequired) {
        this.wrappedTransformation = resourceTransformation;
        this.isRequired = isRequired;
    }

    @Override
    public final Resource<Drawable> transform(Context context, Resource<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = com.bumptech.glide.a.b(context).b_3;
        Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource = DrawableBitmapUtils.toBitmap(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            Resource<Bitmap> transformed = this.wrappedTransformation.transform(context, bitmapResource, outWidth, outHeight);
            // If the same resource comes back, the transformation changed nothing, so the
            // temporary bitmap is recycled and the original drawable resource is returned.
            if (!transformed.equals(bitmapResource)) {
                return (Resource<Drawable>) (Resource) BitmapDrawableFactory.obtain(context.getResources(), transformed);
            }
            transformed.recycle();
            return resource;
        } else if (this.isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        } else {
            return resource;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.wrappedTransformation.equals(((DrawableTransformation) obj).wrappedTransformation);
        }
        return false;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.wrappedTransformation.updateDigest(messageDigest);
    }

    @Override
    public final int hashCode() {
        return this.wrappedTransformation.hashCode();
    }
}
