/*
 * Binds one offer row. The constructor fills the holder's three text fields from the row view by
 * id and fails if any view is missing or of the wrong type. unbind nulls those fields once.
 */
package com.cyneria.iq.mobil.provider.view.offer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyneria.tod.mobil.R;

public class ProductOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductOffersAdapter.ViewHolder target;

  @UiThread
  public ProductOffersAdapter$ViewHolder_ViewBinding(ProductOffersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_package_title, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.tv_package_message, "field 'textViewMessage'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'textViewPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ProductOffersAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewMessage = null;
    target.textViewPrice = null;
  }
}
