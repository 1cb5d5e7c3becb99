/*
 * Holds three untyped fields that serve two uses. formatTemplate reads them as parallel lists of
 * literal segments, placeholder kinds and format strings and joins them; transform reads them as a
 * bitmap pool and two transformers, choosing one by the drawable's class.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Locale;

public final class DrawableTranscoder implements ResultTransformer {
    public Object drawableTranscoder;
    public Object bitmapPool;
    public Object bitmapTranscoder;

    /**
     * Only drawableTranscoder is set; the other two fields stay null and must be set before either
     * method is used.
     */
    public DrawableTranscoder() {
        this.drawableTranscoder = ImageHeaderType.UNKNOWN;
    }

    /**
     * Argument order: pool, bitmap transformer, then drawable transformer.
     */
    public DrawableTranscoder(Object obj, Object obj2, Object obj3) {
        this.bitmapPool = obj;
        this.bitmapTranscoder = obj2;
        this.drawableTranscoder = obj3;
    }

    /**
     * Appends segment i, then by kind i inserts str (1) or formats j (2), i2 (3) or j2 (4) with
     * format string i in the US locale; other kinds insert nothing. The segment list needs one
     * more entry than the kind list. E.g. segments ["a","b"], kinds [3], formats ["%d"], i2 7
     * gives "a7b".
     */
    public final String formatTemplate(String str, long j, int i2, long j2) {
        StringBuilder sb = new StringBuilder();
        for (int i3 = 0; i3 < ((List) this.bitmapTranscoder).size(); i3++) {
            sb.append((String) ((List) this.bitmapPool).get(i3));
            if (((Integer) ((List) this.bitmapTranscoder).get(i3)).intValue() == 1) {
                sb.append(str);
            } else if (((Integer) ((List) this.bitmapTranscoder).get(i3)).intValue() == 2) {
                sb.append(String.format(Locale.US, (String) ((List) this.drawableTranscoder).get(i3), new Object[]{Long.valueOf(j)}));
            } else if (((Integer) ((List) this.bitmapTranscoder).get(i3)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) ((List) this.drawableTranscoder).get(i3), new Object[]{Integer.valueOf(i2)}));
            } else if (((Integer) ((List) this.bitmapTranscoder).get(i3)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) ((List) this.drawableTranscoder).get(i3), new Object[]{Long.valueOf(j2)}));
            }
        }
        sb.append((String) ((List) this.bitmapPool).get(((List) this.bitmapTranscoder).size()));
        return sb.toString();
    }

    @Override
    public Resource transform(Resource resource, DecodeOptions decodeOptions) {
        // Bitmap drawables are wrapped with the pool for the bitmap transformer, GifDrawable
        // resources go unchanged to the other transformer, and anything else yields null.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResultTransformer) this.bitmapTranscoder).transform(BitmapResource.wrap(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.bitmapPool), decodeOptions);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResultTransformer) this.drawableTranscoder).transform(resource, decodeOptions);
        }
        return null;
    }
}
