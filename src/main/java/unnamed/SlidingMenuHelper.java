package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Keeps the sliding menu of a SlidingMenuActivity with the content and menu views that the
 * activity sets, moves the content into the menu's frame once the activity is created, and keeps
 * whether the menu was open across recreation.
 */
public final class SlidingMenuHelper {

    public static final String KEY_OPEN = "SlidingActivityHelper.open";

    public final SlidingMenuActivity activity;
    public SlidingMenu menu;
    public View behindView;
    public View contentView;

    public SlidingMenuHelper(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * The content view leaves the activity's content frame for the menu's frame, which takes its
     * place, so the menu slides over the screen's content.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        if (menu == null || contentView == null || menu.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
            parent.addView(menu, matchParent);
        }
        menu.addView(contentView, 0, matchParent);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN) && !menu.isMenuShowing()) {
            menu.toggle();
        }
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, menu != null && menu.isMenuShowing());
    }
}
