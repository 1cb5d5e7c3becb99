/*
 * Adds seek bar styling on top of ProgressDrawableHelper: applyStyle reads the thumb, a tick-mark
 * drawable and an optional tint list and mode from styled attributes. applyTint then tints the
 * tick mark, and drawTickMarks paints it at each step across the track. applyStyle fills the
 * shared fields mTickMark, tintList, tintMode, hasTint and hasTintMode, and the other two methods
 * read them, so tick marks appear only after applyStyle has run.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.obsalio.R;

public final class SeekBarTintHelper extends ProgressDrawableHelper {

    public final SeekBar mView;
    public Drawable mTickMark;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTint = false;
    public boolean hasTintMode = false;

    public SeekBarTintHelper(SeekBar view) {
        super(view);
        this.mView = view;
    }

    @Override
    public final void applyStyle(AttributeSet attributeSet, int i2) {
        // The i2 argument is ignored; both the superclass and this method always read with
        // R.attr.seekBarStyle.
        super.applyStyle(attributeSet, R.attr.seekBarStyle);
        Context context = mView.getContext();
        int[] iArr = rc0.v;
        uu2 tintTypedArray = uu2.r(context, attributeSet, iArr, R.attr.seekBarStyle);
        SeekBar seekBar = mView;
        j43.o(seekBar, seekBar.getContext(), iArr, attributeSet, tintTypedArray.b, R.attr.seekBarStyle);
        Drawable drawable = tintTypedArray.h(0);
        if (drawable != null) {
            this.mView.setThumb(drawable);
        }
        Drawable drawableIfKnown = tintTypedArray.g(1);
        Drawable drawable2 = this.mTickMark;
        // The old tick mark's callback is cleared before the drawable is replaced, so it can no
        // longer request redraws of this view.
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.mTickMark = drawableIfKnown;
        if (drawableIfKnown != null) {
            drawableIfKnown.setCallback(mView);
            RippleHelper.implementation.applyTintList(drawableIfKnown, ((j43.e) null).d(mView));
            if (drawableIfKnown.isStateful()) {
                drawableIfKnown.setState(mView.getDrawableState());
            }
            // This call uses whatever tint state is already held; applyTint runs again at the end,
            // after the tint mode and tint list attributes have been read.
            applyTint();
        }
        mView.invalidate();
        // Each flag is set only when its attribute is present, so values from an earlier call stay
        // otherwise; the current tintMode is passed to the parser as its second argument.
        if (tintTypedArray.p(3)) {
            tintMode = TintModeParser.parse(tintTypedArray.j(3, -1), tintMode);
            this.hasTintMode = true;
        }
        if (tintTypedArray.p(2)) {
            tintList = tintTypedArray.c(2);
            this.hasTint = true;
        }
        tintTypedArray.s();
        applyTint();
    }

    public final void applyTint() {
        Drawable drawable = this.mTickMark;
        if (drawable != null) {
            // Without a tint or mode flag, the drawable is left as it is; mutate() comes first, so
            // tinting does not spread to other users of the same drawable's shared state.
            if (this.hasTint || this.hasTintMode) {
                Drawable mutate = drawable.mutate();
                this.mTickMark = mutate;
                if (this.hasTint) {
                    RippleHelper.tintHelper.setTintList(mutate, tintList);
                }
                if (this.hasTintMode) {
                    RippleHelper.tintHelper.setTintMode(this.mTickMark, tintMode);
                }
                // The state is reapplied after tinting, so a state-dependent tint list resolves
                // for the view's current state.
                if (this.mTickMark.isStateful()) {
                    this.mTickMark.setState(this.mView.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.mTickMark != null) {
            int max = this.mView.getMax();
            // With max 0 or 1, no tick marks are drawn.
            if (max > 1) {
                int intrinsicWidth = this.mTickMark.getIntrinsicWidth();
                int intrinsicHeight = this.mTickMark.getIntrinsicHeight();
                int i2 = 1;
                // Bounds are centred on the origin using half the intrinsic size, with a half-size
                // of 1 when the size is negative; an 8x6 drawable gets bounds (-4, -3, 4, 3).
                int i3 = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                if (intrinsicHeight >= 0) {
                    i2 = intrinsicHeight / 2;
                }
                this.mTickMark.setBounds(-i3, -i2, i3, i2);
                // Spacing is the padded track width divided by max; with width 220, paddings 10
                // and 10, and max 4, marks land at x = 10, 60, 110, 160 and 210, that is, max + 1
                // marks at half the view height.
                float width = (float) ((this.mView.getWidth() - this.mView.getPaddingLeft()) - this.mView.getPaddingRight()) / max;
                // restoreToCount undoes all the translations, so later drawing on this canvas is
                // unaffected.
                int save = canvas.save();
                canvas.translate(this.mView.getPaddingLeft(), this.mView.getHeight() / 2);
                for (int i4 = 0; i4 <= max; i4++) {
                    this.mTickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
