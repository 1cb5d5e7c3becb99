/*
 * Wraps a Drawable as a ValueResource, reporting the drawable's runtime class and a size estimate.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class sn1 extends ValueResource<Drawable> {
    public sn1(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final int getSize() {
        // Four bytes per intrinsic pixel, never below 1. For example, 100 by 50 gives 20000, while
        // a drawable without an intrinsic width reports -1, so -1 by 50 gives -200 and max returns
        // 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final void recycle() {
    }
}
