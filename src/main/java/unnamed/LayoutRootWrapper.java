/*
 * Binding-style wrapper that holds a ConstraintLayout and returns it as the root view, so a plain
 * layout can be used wherever a ViewBindingBase is expected.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutRootWrapper implements ViewBindingBase {

    public final ConstraintLayout layout;

    public LayoutRootWrapper(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}
