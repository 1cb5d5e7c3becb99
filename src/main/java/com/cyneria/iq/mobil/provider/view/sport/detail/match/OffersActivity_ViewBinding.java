/*
 * Binds OffersActivity's single offer RecyclerView by id and clears it in unbind. The lookup
 * throws when the id is missing or the view is not a RecyclerView. Because target is cleared
 * first, a second unbind throws IllegalStateException.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class OffersActivity_ViewBinding implements Unbinder {
	public OffersActivity target;

	public OffersActivity_ViewBinding(OffersActivity target, View source) {
		this.target = target;

		target.recyclerViewOffers = Utils.castView(Utils.findRequiredView(source, R.id.rv_offer_list, "field 'recyclerViewOffers'"), R.id.rv_offer_list, "field 'recyclerViewOffers'", RecyclerView.class);
	}

	@Override
	public final void unbind() {
		OffersActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerViewOffers = null;
	}
}
