/*
 * An image view painted over an oval ShapeDrawable whose fill color can be changed later, and
 * which passes its own animation start and end events on to an optional listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class CircleView extends ImageView {
    /**
     * Optional; when null, the two animation hooks below only run the superclass behavior.
     */
    public Animation.AnimationListener animationListener;
    /**
     * Set once in the constructor to 3.5 dp, truncated to whole pixels: at density 2.0 it is 7,
     * and at 1.5 it is 5.
     */
    public int shadowRadius;

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        Animation.AnimationListener animationListener2 = this.animationListener;
        if (animationListener2 != null) {
            animationListener2.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        Animation.AnimationListener animationListener2 = this.animationListener;
        if (animationListener2 != null) {
            animationListener2.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void setBackgroundColor(int i) {
        // Only a ShapeDrawable background is recolored. Any other background, or none, makes this
        // call do nothing, and the superclass method is never reached.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(i);
        }
    }

    public CircleView(Context context) {
        super(context);
        // Screen density scales both the shadow radius and the value passed just below, e.g. 2.0
        // gives 8.0 for the latter.
        float f = getContext().getResources().getDisplayMetrics().density;
        int i = (int) (3.5f * f);
        this.shadowRadius = i;
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        j43.i.s(this, f * 4.0f);
        shapeDrawable.getPaint().setColor(-328966);
        j43.d.q(this, shapeDrawable);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }
}
