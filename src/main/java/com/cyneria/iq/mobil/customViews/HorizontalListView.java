package com.cyneria.iq.mobil.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A horizontally scrolled list of adapter items, used for rows of products and channels. After
 * each scroll it tells its listener when the first or the last item is in view, so the screen can
 * load the next page.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

    private HorizontalListviewListener listener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalListviewListener(HorizontalListviewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handled = super.onScroll(e1, e2, distanceX, distanceY);
        if (listener != null && getCount() > 0) {
            if (distanceX > 0 && getLastVisiblePosition() == getCount() - 1) {
                listener.onListEndReached();
            } else if (distanceX < 0 && getFirstVisiblePosition() == 0) {
                listener.onListStartReached();
            }
        }
        return handled;
    }

    public interface HorizontalListviewListener {
        void onListEndReached();

        void onListStartReached();
    }
}
