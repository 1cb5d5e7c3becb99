/*
 * Lays out a child through the CoordinatorLayout and keeps a top and bottom offset on it through
 * an l53 helper that is created at the first layout. An offset set before that first layout is
 * held in a temporary field and applied once h runs. After that, setTopAndBottomOffset goes
 * straight to the helper.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.c<V> {
    private l53 viewOffsetHelper;
    private int tempTopBottomOffset = 0;
    private int tempLeftRightOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean h(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        if (viewOffsetHelper == null) {
            viewOffsetHelper = new l53(child);
        }
        // After every layout, the helper's b and c are refreshed from the child's new top and left
        // before a() is called.
        viewOffsetHelper.b = viewOffsetHelper.a.getTop();
        viewOffsetHelper.c = viewOffsetHelper.a.getLeft();
        viewOffsetHelper.a();

        // A pending offset is applied once and then cleared, so later layouts don't apply it
        // again.
        if (tempTopBottomOffset != 0) {
            viewOffsetHelper.b(tempTopBottomOffset);
            tempTopBottomOffset = 0;
        }

        if (tempLeftRightOffset != 0) {
            if (viewOffsetHelper.e != tempLeftRightOffset) {
                viewOffsetHelper.e = tempLeftRightOffset;
                viewOffsetHelper.a();
            }
            tempLeftRightOffset = 0;
        }

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.r(child, layoutDirection);
    }

    public final int getTopAndBottomOffset() {
        // Returns 0 before the first layout, even when an offset is pending.
        return viewOffsetHelper != null ? viewOffsetHelper.d : 0;
    }

    public final boolean setTopAndBottomOffset(int offset) {
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.b(offset);
        } else {
            // Before the first layout the offset is only stored and false is returned; another
            // call before layout replaces the stored value.
            tempTopBottomOffset = offset;
        }
        return false;
    }

}
