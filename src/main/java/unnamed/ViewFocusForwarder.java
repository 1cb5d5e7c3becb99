package unnamed;

import android.view.View;

/**
 * Adapter for forwarding a view's View.OnFocusChangeListener callback to a EndIconDelegate method.
 */
public final class ViewFocusForwarder implements View.OnFocusChangeListener {
  public final EndIconDelegate owner;

  public ViewFocusForwarder(EndIconDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    // Focus gained and focus lost both go to the owner's static setEndIconFocused with the new
    // state.
    EndIconDelegate.setEndIconFocused(owner, hasFocus);
  }
}
