/*
 * Transition listener whose b callback passes its view and 1.0f to x53.c, then passes itself to
 * the transition's v.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class FadeEndListener extends ux2 {
    public final View view;

    public FadeEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void b(px2 transition) {
        x53.c(this.view, 1.0f);
        Objects.requireNonNull(x53.a);
        transition.v(this);
    }
}
