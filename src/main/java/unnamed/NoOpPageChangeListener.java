/*
 * Implements every ViewPager page-change callback with an empty body, so registering it changes
 * nothing.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public final void a(int value) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void c(int value) {
	}
}
