/*
 * Scales a PinView on each animation frame: the animated fraction multiplies the view's text size
 * into pinView.m and sets its alpha on a 0 to 255 scale, so 0.5 gives half the text size and alpha
 * 127, then a redraw is posted.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.chaos.view.PinView;

public final class PinTextSizeAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PinView pinView;

    public PinTextSizeAnimator(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        PinView pinView = this.pinView;
        pinView.m.setTextSize(pinView.getTextSize() * floatValue);
        this.pinView.m.setAlpha((int) (255.0f * floatValue));
        this.pinView.postInvalidate();
    }
}
