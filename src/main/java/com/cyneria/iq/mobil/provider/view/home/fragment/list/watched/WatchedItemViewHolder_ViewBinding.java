/*
 * Butter Knife binding for the watched cell. After the base favorites binding, it finds the four
 * cell-specific views in the item view by id and assigns them to the holder, failing if any is
 * missing. unbind nulls them and then delegates to the base unbind.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.watched;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.FavoritesViewHolder_ViewBinding;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class WatchedItemViewHolder_ViewBinding extends FavoritesViewHolder_ViewBinding {
  public WatchedItemViewHolder target;

  public WatchedItemViewHolder_ViewBinding(WatchedItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvSeasonName = Utils.castView(Utils.findRequiredView(source, R.id.tvSubName, "field 'tvSeasonName'"), R.id.tvSubName, "field 'tvSeasonName'", TextView.class);
    target.clRemainingTime = Utils.castView(Utils.findRequiredView(source, R.id.cl_remaining_time, "field 'clRemainingTime'"), R.id.cl_remaining_time, "field 'clRemainingTime'", ConstraintLayout.class);
    // watchedTime is declared as a plain View, so it is assigned without a cast.
    target.watchedTime = Utils.findRequiredView(source, R.id.v_watched_time, "field 'watchedTime'");
    target.tvRemainingTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_remaining_time, "field 'tvRemainingTime'"), R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchedItemViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeasonName = null;
    target.clRemainingTime = null;
    target.watchedTime = null;
    target.tvRemainingTime = null;

    // The subclass fields are cleared before the base ones, the reverse of the order they were
    // bound in.
    super.unbind();
  }
}
