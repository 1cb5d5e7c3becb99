/*
 * Binds the five base card views by id, with a type check, and clears them on unbind. The lookups
 * use plain findViewById, and ProductViewHolder's three-argument bind checks each field for null
 * before use. Subclass bindings call this constructor first and call unbind last, after clearing
 * their own fields.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class ProductViewHolder_ViewBinding implements Unbinder {
  public ProductViewHolder target;

  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // These views are optional, so a missing view leaves the field null
    target.imageViewPoster = Utils.castView(source.findViewById(R.id.ivPoster), R.id.ivPoster, "field 'imageViewPoster'", ImageView.class);
    target.textViewProductName = Utils.castView(source.findViewById(R.id.tvName), R.id.tvName, "field 'textViewProductName'", TextView.class);
    target.textViewDescription = Utils.castView(source.findViewById(R.id.tvDesc), R.id.tvDesc, "field 'textViewDescription'", TextView.class);
    target.myLayout = Utils.castView(source.findViewById(R.id.myllLayout), R.id.myllLayout, "field 'myLayout'", LinearLayout.class);
    target.layoutDetail = Utils.castView(source.findViewById(R.id.layoutDetail), R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    // Unbinding twice throws, so each binding must be released exactly once; the fields are nulled
    // so the holder drops its references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPoster = null;
    target.textViewProductName = null;
    target.textViewDescription = null;
    target.myLayout = null;
    target.layoutDetail = null;
  }
}
