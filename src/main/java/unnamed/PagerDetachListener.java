/*
 * Removes a pager's page-change listener, and then this listener itself, once the pager is
 * detached from its window. After that, a detached pager sends no further callbacks.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerDetachListener implements View.OnAttachStateChangeListener {
    public final ViewPager pager;
    public final ViewPager.OnPageChangeListener listener;

    public PagerDetachListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        this.pager.removeOnPageChangeListener(this.listener);
        // Removing itself means a later re-attach and detach does nothing, because the page
        // listener has already been removed.
        this.pager.removeOnAttachStateChangeListener(this);
    }
}
