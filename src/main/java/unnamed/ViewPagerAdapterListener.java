package unnamed;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Adds the page listener to the pager when an adapter is set and removes it when the adapter is
 * cleared.
 */
public final class ViewPagerAdapterListener implements ViewPager.h {
  public final ViewPager viewPager;
  public final ViewPager.i listener;

  public ViewPagerAdapterListener(ViewPager viewPager, ViewPager.i listener) {
    this.viewPager = viewPager;
    this.listener = listener;
  }

  @Override
  public void a(ViewPager pager, PageAdapter newAdapter) {
    ViewPager viewPager = this.viewPager;
    ViewPager.i listener = this.listener;
    if (newAdapter != null) {
      viewPager.b(listener);
    } else {
      ArrayList listeners = viewPager.i0;
      if (listeners != null) {
        listeners.remove(listener);
      }
    }
  }
}
