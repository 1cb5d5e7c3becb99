/*
 * View binding that holds one ConstraintLayout, given at construction, which getRoot returns as
 * the root view of the bound layout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutRootView implements ViewBinding {
  public final ConstraintLayout rootView;

  public ConstraintLayoutRootView(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
