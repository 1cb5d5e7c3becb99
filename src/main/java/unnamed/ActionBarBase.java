/*
 * Declares what an action bar implementation must provide: abstract methods for elevation, title,
 * home button, panel visibility, display options, menus and key shortcuts. It also has methods
 * with defaults that return false or null or do nothing, which subclasses may override. A nested
 * LayoutParams adds a gravity value to margin layout params for child views, and two small nested
 * types each declare a single callback method.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

public abstract class ActionBarBase {

    /**
     * Adds gravity to margin layout params; each constructor decides whether gravity is read from
     * attributes, copied, set to a default or left at 0.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.gravity = 0;
            // Only index 0 of the styled attribute array is read, and it falls back to 0 when
            // absent; the TypedArray is recycled at once because it is a shared resource.
            TypedArray a = context.obtainStyledAttributes(attrs, Assertions.actionBarLayout);
            this.gravity = a.getInt(0, 0);
            a.recycle();
        }

        public LayoutParams() {
            // -2 is WRAP_CONTENT for both width and height, and gravity gets a fixed non-zero
            // default instead of 0.
            super(-2, -2);
            this.gravity = 8388627;
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.gravity = 0;
            this.gravity = source.gravity;
        }

        /**
         * A generic source carries no gravity, so it stays 0; passing an
         * ActionBarBase.LayoutParams picks the copying constructor above instead.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            this.gravity = 0;
        }
    }

    public abstract void setElevation(boolean elevated);

    public abstract boolean isShowing();

    public abstract Context getThemedContext();

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract void setDisplayHomeAsUp(boolean enabled);

    public abstract void setWindowTitle(CharSequence title);

    public abstract void setWindowTitleVisible(boolean visible);

    public abstract void setPanelVisible(boolean visible);

    public abstract int getDisplayOptions();

    public abstract void invalidate();

    public abstract void invalidateOptionsMenu();

    public abstract boolean performShortcut(int keyCode, KeyEvent keyEvent);

    public abstract void collapseActionView();

    public abstract void openOptionsMenu();

    public abstract void closeOptionsMenu();

    @Deprecated
    public static abstract class OnBackPressedCallback {
        public abstract void handleOnBackPressed();
    }

    public static interface Listener {
        void onAction();
    }

    /**
     * The defaults from here on report no capability, ignore the event or start no action mode; a
     * subclass overrides only the ones it supports.
     */
    public boolean hasIcon() {
        return false;
    }

    public void onConfigurationChanged() {
    }

    public SupportActionMode startActionMode(SupportActionMode.Callback callback) {
        return null;
    }

    public boolean isTitleTruncated() {
        return false;
    }

    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean canShowOverflow() {
        return false;
    }
}
