/*
 * An accessibility action that, when performed, calls the bottom sheet behavior's F with the
 * stored state. It always reports the action as handled by returning true.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener implements AccessibilityCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean onAction(View view, AccessibilityCommand.Arguments arguments) {
        this.behavior.F(this.state);
        return true;
    }
}
