package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the "no channels" text of the set-top box channel list hides it and loads the list
 * again.
 */
public final class EmptyViewTouchListener implements View.OnTouchListener {
    public final AllChannelsDialog dialog;

    public EmptyViewTouchListener(AllChannelsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setVisibility(View.GONE);
            this.dialog.loadChannels();
        }
        return true;
    }
}
