/*
 * Applies window insets to one view: its top padding becomes topInset plus the inset top, and, if
 * enabled, its height becomes extraHeight plus that top.
 */
package unnamed;

import android.view.View;

public final class InsetPaddingListener implements OnApplyInsetsListener {

    public final int extraHeight;
    public final View view;
    public final int topInset;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int systemInset = insets.getInsets(7).top;

        // A negative extraHeight leaves the height alone; e.g. extraHeight 56 and an inset top of
        // 24 give a height of 80.
        if (extraHeight >= 0) {
            this.view.getLayoutParams().height = extraHeight + systemInset;
            View target = this.view;
            target.setLayoutParams(target.getLayoutParams());
        }

        View target = this.view;
        int paddingLeft = target.getPaddingLeft();
        // Padding comes from the stored topInset, not the current padding, so repeated dispatches
        // don't add up; the insets are returned unconsumed.
        target.setPadding(paddingLeft, topInset + systemInset, this.view.getPaddingRight(), this.view.getPaddingBottom());
        return insets;
    }

    public InsetPaddingListener(int extraHeight, View view, int topInset) {
        this.extraHeight = extraHeight;
        this.view = view;
        this.topInset = topInset;
    }
}
