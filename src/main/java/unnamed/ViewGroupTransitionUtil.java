/*
 * Static pass-throughs to ViewGroup's transition-group flag and its nested scroll axes.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupTransitionUtil
{
    public static boolean isTransitionGroup(ViewGroup viewGroup)
    {
        return viewGroup.isTransitionGroup();
    }

    public static void setTransitionGroup(ViewGroup viewGroup, boolean isTransitionGroup)
    {
        viewGroup.setTransitionGroup(isTransitionGroup);
    }

    public static int getNestedScrollAxes(ViewGroup viewGroup) {

        return viewGroup.getNestedScrollAxes();
    }
}
