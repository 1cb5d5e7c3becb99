/*
 * On every touch, asks the view pager's parent not to intercept touch events, so the pager keeps
 * the gesture. Returning false leaves the event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchParentListener implements View.OnTouchListener {
    public final ShowCaseCallback2 callback;
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.callback.fragment.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    public TouchParentListener(final ShowCaseCallback2 callback) {
        this.callback = callback;
    }
}
