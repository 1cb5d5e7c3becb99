/*
 * Passes every touch on a view to the end icon delegate's touch handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final EndIconDelegate endIconDelegate;

    public TouchForwarder(EndIconDelegate endIconDelegate) {
        this.endIconDelegate = endIconDelegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EndIconDelegate.handleTouch(endIconDelegate, motionEvent);
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
