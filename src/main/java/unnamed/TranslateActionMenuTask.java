/*
 * Runnable that sets the action menu view's horizontal translation to the offset the BottomAppBar
 * computes for the stored position and animate flag. It reads the bar only when run, so the offset
 * reflects the bar's state at that moment.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class TranslateActionMenuTask implements Runnable {
    public final BottomAppBar bottomAppBar;
    public final int actionMenuViewPos;
    public final boolean animate;
    public final ActionMenuView actionMenuView;

    public TranslateActionMenuTask(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.actionMenuViewPos = i;
        this.animate = z;
    }

    @Override
    public final void run() {
        this.actionMenuView.setTranslationX((float) this.bottomAppBar.getActionMenuViewTranslationX(this.actionMenuView, this.actionMenuViewPos, this.animate));
    }
}
