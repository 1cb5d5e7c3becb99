/*
 * Binds the title, message and price text views of an OffersAdapter.ViewHolder by id, and unbind
 * sets them to null. ButterKnife throws during construction if any of the three ids is missing or
 * is not a TextView.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class OffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OffersAdapter.ViewHolder target;

  public OffersAdapter$ViewHolder_ViewBinding(OffersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_package_title, "field 'textViewTitle'"), R.id.tv_package_title, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_package_message, "field 'textViewMessage'"), R.id.tv_package_message, "field 'textViewMessage'", TextView.class);
    target.textViewPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_price, "field 'textViewPrice'"), R.id.tv_price, "field 'textViewPrice'", TextView.class);
  }

  @Override
  public final void unbind() {
    OffersAdapter.ViewHolder target = this.target;
    // The first unbind leaves target null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewMessage = null;
    target.textViewPrice = null;
  }
}
