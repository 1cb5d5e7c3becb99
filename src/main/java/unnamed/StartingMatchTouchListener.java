package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;

/**
 * Keeps a swipe on the banner pager from being taken by the enclosing scroll view. The touch is
 * not consumed, so the pager still pages.
 */
public final class StartingMatchTouchListener implements View.OnTouchListener {
    public final StartingMatchFragment fragment;

    public StartingMatchTouchListener(StartingMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        fragment.pager.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
