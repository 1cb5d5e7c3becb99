/*
 * Binds the selection tick on top of the base product views; it is a required view, so a layout
 * without it fails at binding time.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class FavoritesViewHolder_ViewBinding extends ProductViewHolder_ViewBinding {
  public FavoritesViewHolder target2;

  public FavoritesViewHolder_ViewBinding(FavoritesViewHolder target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.ivChecked = Utils.castView(Utils.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'"), R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoritesViewHolder target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    // Kept in target2 so that super.unbind clears the base binding's own target on its own.
    this.target2 = null;

    target2.ivChecked = null;

    super.unbind();
  }
}
