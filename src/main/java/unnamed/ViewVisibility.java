package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows and hides views for the profile edit screen. The last argument marks which of the
 * arguments before it the caller left at their defaults (bit 0 the first after the view); an
 * onEnd callback runs once the view has its new visibility.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    public static void show(View view, Function0<Unit> onEnd, int defaults) {
        view.setVisibility(View.VISIBLE);
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    /** keepSpace leaves the view INVISIBLE instead of GONE; by default it is GONE. */
    public static void hide(View view, int duration, int delay, boolean keepSpace, Function0<Unit> onEnd, int defaults) {
        boolean invisible = (defaults & 4) == 0 && keepSpace;
        view.setVisibility(invisible ? View.INVISIBLE : View.GONE);
        if (onEnd != null) {
            onEnd.invoke();
        }
    }
}
