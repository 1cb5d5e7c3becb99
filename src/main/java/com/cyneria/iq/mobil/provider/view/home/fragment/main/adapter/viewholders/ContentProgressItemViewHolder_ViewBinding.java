/*
 * Binds the views this card adds to the base product binding and releases them again. The base
 * binding runs first. The subtitle, info icon and card layout are then looked up as required
 * views, so a layout lacking any of them fails at binding time.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class ContentProgressItemViewHolder_ViewBinding extends ProductViewHolder_ViewBinding {
  public ContentProgressItemViewHolder target;

  public ContentProgressItemViewHolder_ViewBinding(ContentProgressItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvSeasonName = Utils.castView(Utils.findRequiredView(source, R.id.tvSubName, "field 'tvSeasonName'"), R.id.tvSubName, "field 'tvSeasonName'", TextView.class);
    target.ivInfo = Utils.castView(Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo'"), R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.cardLayout = Utils.castView(Utils.findRequiredView(source, R.id.linear_layout, "field 'cardLayout'"), R.id.linear_layout, "field 'cardLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    ContentProgressItemViewHolder target = this.target;
    // A second unbind throws; this class's fields are cleared before the base binding clears its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeasonName = null;
    target.ivInfo = null;
    target.cardLayout = null;

    super.unbind();
  }
}
