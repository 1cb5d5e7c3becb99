/*
 * Forwards touches to a gesture detector only while the touched view is checked. Unchecked views
 * get false, so their normal touch handling runs.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckableTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public CheckableTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The touched view must implement Checkable; any other view makes this cast throw.
        if (!((Checkable) view).isChecked()) {
            return false;
        }
        return this.detector.onTouchEvent(motionEvent);
    }
}
