/*
 * Holds a shared DefaultViewHelper and a ViewHelper built reflectively once at class load from
 * ViewHelperImpl's no-argument constructor. setViewsVisibility applies one visibility value to
 * every view in a list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewUtils {
    public static final DefaultViewHelper defaultHelper = new DefaultViewHelper();
    public static final ViewHelper provider;

    static {
        ViewHelper provider2 = null;
        try {
            provider2 = (ViewHelper) ViewHelperImpl.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            // the implementation is optional; provider stays null when it cannot be created
        }
        provider = provider2;
    }

    public static void setViewsVisibility(ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }
        int size = views.size();
        // Walks the list from the last view to the first; a null list is ignored, but a null
        // element would throw NullPointerException.
        for (int i = size - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
