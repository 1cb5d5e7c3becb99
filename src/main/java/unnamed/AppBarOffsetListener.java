/*
 * Passes each animation frame's float value to an offset helper, and also to the app bar's
 * drawable when that drawable is a jf1. It then calls every listener in the app bar's r list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final jf1 offsetHelper;

    public AppBarOffsetListener(AppBarLayout appBarLayout, jf1 offsetHelper) {
        this.appBarLayout = appBarLayout;
        this.offsetHelper = offsetHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBarLayout;
        jf1 offsetHelper = this.offsetHelper;
        int i = AppBarLayout.y;
        // Throws NullPointerException before any value is applied if the listener was built with a
        // null app bar.
        Objects.requireNonNull(appBarLayout);
        // The animator must produce Float values; any other type fails the cast.
        float floatValue = (float) ((Float) valueAnimator.getAnimatedValue()).floatValue();
        offsetHelper.A(floatValue);
        Drawable drawable = appBarLayout.v;
        if (drawable instanceof jf1) {
            ((jf1) drawable).A(floatValue);
        }
        // Listeners are called only after the new value has reached the helper and the drawable.
        for (AppBarLayout.e listener : (ArrayList<AppBarLayout.e>) appBarLayout.r) {
            listener.a();
        }
    }
}
