// Stand-in for the SlidingMenu library (not served): a frame that shows a menu or a secondary menu over its content and hides it again.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows or hides the menu views inside a FrameLayout with no dragging, sliding or animation, while
 * the library's SlidingMenu is a RelativeLayout that slides its content aside.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    /** Told when the secondary menu opens. */
    public interface OnOpenListener {
        void onOpen();
    }

    private View menu;
    private View secondaryMenu;
    private int mode = LEFT;
    private boolean slidingEnabled = true;
    private int behindOffset;
    private int secondaryBehindOffset;
    private float fadeDegree;
    private Drawable shadowDrawable;
    private Drawable secondaryShadowDrawable;
    private int shadowWidth;
    private int touchModeAbove;
    private Object actionBarSlideIcon;
    private OnOpenListener secondaryOnOpenListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the menu or the secondary menu is showing. */
    public boolean isMenuShowing() {
        return isOpen(menu) || isOpen(secondaryMenu);
    }

    /** Shows the content: both menus close. */
    public void showContent(boolean animate) {
        // The animate flag is ignored here: both menus just hide, where the library scrolls the
        // content back into place, animated when asked.
        if (menu != null) menu.setVisibility(GONE);
        if (secondaryMenu != null) secondaryMenu.setVisibility(GONE);
    }

    /** Shows the secondary menu, when there is one and sliding is on. */
    public void showSecondaryMenu(boolean animate) {
        if (secondaryMenu == null || !slidingEnabled || mode == LEFT) return;
        if (menu != null) menu.setVisibility(GONE);
        place(secondaryMenu, Gravity.END, secondaryBehindOffset);
        secondaryMenu.setVisibility(VISIBLE);
        secondaryMenu.bringToFront();
        if (secondaryOnOpenListener != null) secondaryOnOpenListener.onOpen();
    }

    /** Toggles the menu: closes whatever shows, or opens the (left) menu. */
    public void toggle() {
        if (isMenuShowing()) {
            showContent(true);
        } else if (menu != null && slidingEnabled && mode != RIGHT) {
            place(menu, Gravity.START, behindOffset);
            menu.setVisibility(VISIBLE);
            menu.bringToFront();
        }
    }

    private static boolean isOpen(View v) {
        return v != null && v.getVisibility() == VISIBLE;
    }

    private void place(View v, int gravity, int offset) {
        int width = getWidth() > 0 ? Math.max(0, getWidth() - offset) : LayoutParams.MATCH_PARENT;
        v.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        }
    }

    public void setSecondaryMenu(int layoutId) {
        if (secondaryMenu != null) removeView(secondaryMenu);
        secondaryMenu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        secondaryMenu.setVisibility(GONE);
        addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public View getSecondaryMenu() {
        return secondaryMenu;
    }

    public void setMode(int mode) {
        // Any value is kept here, while the library throws IllegalStateException for a mode other
        // than LEFT, RIGHT or LEFT_RIGHT.
        this.mode = mode;
    }

    public void setSlidingEnabled(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    public void setBehindOffset(int offset) {
        this.behindOffset = offset;
    }

    public void setSecondaryBehindOffset(int offset) {
        this.secondaryBehindOffset = offset;
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    public void setShadowDrawable(Drawable drawable) {
        this.shadowDrawable = drawable;
    }

    public void setSecondaryShadowDrawable(Drawable drawable) {
        this.secondaryShadowDrawable = drawable;
    }

    public void setShadowWidth(int width) {
        this.shadowWidth = width;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setActionBarSlideIcon(Object icon) {
        this.actionBarSlideIcon = icon;
    }

    public void setSecondaryOnOpenListner(OnOpenListener listener) {
        this.secondaryOnOpenListener = listener;
    }
}
