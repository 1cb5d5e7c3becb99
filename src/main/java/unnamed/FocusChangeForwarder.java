/*
 * Forwards every focus change to its owner, which recomputes its state and then applies it.
 */
package unnamed;

import android.view.View;

public final class FocusChangeForwarder implements View.OnFocusChangeListener {
    public final FocusOwner owner;

    public FocusChangeForwarder(FocusOwner ref) {
        this.owner = ref;
    }

    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        // The view and the focus flag are ignored.
        this.owner.applyState(this.owner.computeState());
    }
}
