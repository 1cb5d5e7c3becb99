/*
 * Glide bitmap transformation that blurs images with RenderScript's intrinsic blur at a fixed
 * radius of 5. One RenderScript context is created per instance and reused by each transform call.
 * The allocations and the blur script are created and destroyed within each call.
 */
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
        this.renderScript = RenderScript.create(context);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // Works on a mutable ARGB_8888 copy, so the source bitmap is left unchanged. The pool and
        // the requested width and height are not used, so the result keeps the source size.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(this.renderScript, copy, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(this.renderScript, input.getType());
        RenderScript renderScript2 = this.renderScript;
        // U8_4 matches the four 8-bit channels of the ARGB_8888 copy.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript2, Element.U8_4(renderScript2));
        blur.setInput(input);
        blur.setRadius(5.0f);
        blur.forEach(output);
        // Writes the blurred pixels back into the copy, which is then returned.
        output.copyTo(copy);
        blur.destroy();
        output.destroy();
        input.destroy();
        return copy;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every instance writes the same constant key, which matches the fixed radius and means
        // all blurred results share one cache identity.
        messageDigest.update("blur transformation".getBytes());
    }
}
