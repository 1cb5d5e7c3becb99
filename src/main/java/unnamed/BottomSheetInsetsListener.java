/*
 * Applies window insets to a bottom sheet view for a BottomSheetBehavior. The flags read from the
 * behavior decide which sides take the system insets as padding and which take them as margins.
 * The top inset is always written to behavior.w. The bottom inset and, when enabled, the gesture
 * bottom inset are stored on the behavior too, and behavior.N() runs whenever either value may
 * have changed. The insets object is returned unchanged, so later listeners see the same values.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements ViewUtils2.InsetsApplier
{
    public final BottomSheetBehavior behavior;
    public final boolean shouldHandleGestureInsets;

    @Override
    public final InsetsSnapshot onApplyInsets(final View view, final InsetsSnapshot insets, final ViewUtils2.InitialPadding initialPadding)
    {
        final EdgeInsets systemInsets = insets.getInsets(7);
        final EdgeInsets gestureInsets = insets.getInsets(32);
        behavior.w = systemInsets.top;
        final boolean isLayoutRtl = ViewUtils2.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.o)
        {
            behavior.v = insets.getInsetBottom();
            paddingBottom = (initialPadding.bottom + behavior.v);
        }
        if (behavior.p)
        {
            // In RTL layouts the initial end padding sits on the left, so left padding starts from
            // initialPadding.end; e.g. end 16 plus a left inset of 24 gives 40.
            paddingLeft = (isLayoutRtl ? initialPadding.end : initialPadding.start) + systemInsets.left;
        }
        if (behavior.q)
        {
            paddingRight = (isLayoutRtl ? initialPadding.start : initialPadding.end) + systemInsets.right;
        }
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // A margin is only reassigned when it differs, and setLayoutParams, which requests a new
        // layout, runs only if at least one margin changed.
        int changed = 0;
        if (behavior.s && marginLayoutParams.leftMargin != systemInsets.left)
        {
            marginLayoutParams.leftMargin = systemInsets.left;
            changed = 1;
        }
        if (behavior.t && marginLayoutParams.rightMargin != systemInsets.right)
        {
            marginLayoutParams.rightMargin = systemInsets.right;
            changed = 1;
        }
        if (behavior.u && marginLayoutParams.topMargin != systemInsets.top)
        {
            marginLayoutParams.topMargin = systemInsets.top;
            changed = 1;
        }
        if (changed != 0)
        {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding always keeps its current value; each side or bottom keeps its current value
        // too unless its flag replaced it above.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (shouldHandleGestureInsets)
        {
            behavior.m = gestureInsets.bottom;
        }
        if (behavior.o || shouldHandleGestureInsets)
        {
            behavior.N();
        }
        return insets;
    }

    public BottomSheetInsetsListener(final BottomSheetBehavior d, final boolean shouldHandleGestureInsets)
    {
        behavior = d;
        this.shouldHandleGestureInsets = shouldHandleGestureInsets;
    }
}
