package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class RenderScriptBlurTransformation extends BitmapTransformation {
    public RenderScript renderScript;

    public RenderScriptBlurTransformation(Context context) {
        // One RenderScript context per instance, reused for every transform.
        this.renderScript = RenderScript.create(context);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        // Blurs a mutable ARGB_8888 copy and returns it, leaving the input bitmap untouched.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Allocation createFromBitmap = Allocation.createFromBitmap(this.renderScript, copy, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation createTyped = Allocation.createTyped(this.renderScript, createFromBitmap.getType());
        RenderScript renderScript2 = this.renderScript;
        ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(renderScript2, Element.U8_4(renderScript2));
        create.setInput(createFromBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
        create.setRadius(5.0f);
        create.forEach(createTyped);
        createTyped.copyTo(copy);
        create.destroy();
        createTyped.destroy();
        createFromBitmap.destroy();
        return copy;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // This string keys cached results, so a change to the blur needs a new key, or stale
        // cached bitmaps are returned.
        messageDigest.update("blur transformation".getBytes());
    }
}
