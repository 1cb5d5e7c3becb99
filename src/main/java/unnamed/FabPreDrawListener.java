/*
 * Pre-draw hook that calls x() on the held fab object before each draw pass and returns true, so
 * drawing goes on.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final com.google.android.material.floatingactionbutton.b fab;

    public FabPreDrawListener(com.google.android.material.floatingactionbutton.b fab) {
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        fab.x();
        return true;
    }


}
