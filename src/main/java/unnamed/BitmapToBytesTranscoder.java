/*
 * Encodes a decoded bitmap resource into a byte array resource, always as JPEG at quality 100.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapToBytesTranscoder implements ResultTransformer<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        this.compressFormat = format;
        this.quality = 100;
    }

    @Override
    public final Resource<byte[]> transform(Resource<Bitmap> resource, DecodeOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.compressFormat, this.quality, byteArrayOutputStream);
        // The bitmap resource is recycled once its pixels are encoded into the stream, so the
        // returned bytes no longer depend on it.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
