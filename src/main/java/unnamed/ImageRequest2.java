/*
 * An image request that decodes a response body into a Bitmap, optionally downscaled to fit
 * maxWidth and maxHeight under the scale type. parseNetworkResponse decodes under a class-wide
 * lock and turns an OutOfMemoryError into a ParseError. decodeBitmap reads the bounds, picks a
 * power-of-two sample size and then scales exactly. deliverResponse hands the bitmap to the
 * listener unless cancel has cleared it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.ParseError;

public final class ImageRequest2 extends RequestPriority {
    /**
     * Static, so every instance shares it and at most one bitmap decode runs at a time across all
     * image requests.
     */
    public static final Object DECODE_LOCK = new Object();

    /**
     * cancel nulls this field and deliverResponse reads it, both under lock, so a cancelled
     * request delivers nothing.
     */
    public Response.ResponseListener<Bitmap> listener;

    public final Bitmap.Config decodeConfig;
    public final Object lock = new Object();
    public final int maxWidth;
    public final int maxHeight;
    public final ImageView.ScaleType scaleType;

    public ImageRequest2(String url, Response.ResponseListener<Bitmap> listener,
            int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config,
            Response.ErrorListener errorListener) {
        super(0, url, errorListener);

        retryPolicy = new BackoffRetryPolicy(1 * 1000, 2, 2.0f);

        this.listener = listener;
        decodeConfig = config;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
    }

    /**
     * Returns one side of the target size; passing the arguments swapped gives the other side. A
     * zero max means that side is unbounded, and if both are zero the actual size is kept. FIT_XY
     * takes the max as is, ignoring the aspect ratio.
     */
    public static int getResizedDimension(
            int maxPrimary,
            int maxSecondary,
            int actualPrimary,
            int actualSecondary,
            ImageView.ScaleType scaleType) {
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }

        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            return maxPrimary;
        }

        if (maxPrimary == 0) {
            // Only the other side is bounded, so this side scales by the same factor: for max
            // 0×100 and actual 400×200, the width becomes 400 × 100/200 = 200.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        if (maxSecondary == 0) {
            return maxPrimary;
        }

        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;

        // Example for actual 400×200 and max 100×100: CENTER_CROP grows the box to 200×100 so it
        // covers both bounds, while other types shrink it to 100×50 so it fits inside them.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if ((resized * ratio) < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
            return resized;
        }

        if ((resized * ratio) > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public void deliverResponse(Object response) {
        Bitmap bitmap = (Bitmap) response;
        Response.ResponseListener<Bitmap> listener;
        synchronized (lock) {
            // The listener is copied under the lock but called outside it, so the callback never
            // runs while the lock is held.
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(bitmap);
        }
    }

    @Override
    public Response<Bitmap> parseNetworkResponse(PayloadWithHeaders response) {
        synchronized (DECODE_LOCK) {
            try {
                return decodeBitmap(response);
            } catch (OutOfMemoryError e) {
                RequestLog.log("Caught OOM for %d byte image, url=%s", response.body.length, url);
                return new Response<>(new ParseError(e));
            }
        }
    }

    public Response<Bitmap> decodeBitmap(PayloadWithHeaders response) {
        byte[] data = response.body;
        Bitmap decodedBitmap = null;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        if ((maxWidth == 0) && (maxHeight == 0)) {
            decodeOptions.inPreferredConfig = decodeConfig;
            decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            // A bounds-only pass fills outWidth and outHeight without allocating pixels.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            int desiredWidth = getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight,
                    scaleType);
            int desiredHeight = getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth,
                    scaleType);

            decodeOptions.inJustDecodeBounds = false;
            // The sample size is the largest power of two not above the smaller actual/desired
            // ratio. For 1000×800 wanting 300×240, both ratios are about 3.33, so the scale stops
            // at 2, the decode gives about 500×400, and that is then scaled to 300×240.
            double actualToDesiredRatio = Math.min(
                    actualWidth / (double) desiredWidth,
                    actualHeight / (double) desiredHeight);
            float scale = 1.0f;
            while ((scale * 2) <= actualToDesiredRatio) {
                scale *= 2;
            }
            decodeOptions.inSampleSize = (int) scale;
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

            // Only a bitmap still larger than the target is rescaled, and the intermediate bitmap
            // is recycled; a smaller one is kept as decoded.
            if ((tempBitmap != null)
                    && ((tempBitmap.getWidth() > desiredWidth)
                            || (tempBitmap.getHeight() > desiredHeight))) {
                decodedBitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                decodedBitmap = tempBitmap;
            }
        }

        // A failed decode becomes a ParseError; otherwise the cache entry is derived from the
        // response headers.
        if (decodedBitmap == null) {
            return new Response<>(new ParseError(response));
        }
        RequestCache.Entry cacheEntry = CacheHeaderParser.parse(response);
        return new Response<>(decodedBitmap, cacheEntry);
    }

    @Override
    public RequestPriority.Priority getPriority() {
        return RequestPriority.Priority.LOW;
    }
}
