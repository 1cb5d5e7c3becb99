/*
 * Connects a FeaturedCategoryListAdapter.ViewHolder to the views of its row layout and later drops
 * those references. The constructor looks each view up by id under source. The first five lookups
 * go through ButterKnife's findRequiredView, which throws when the id is missing. The other seven
 * use plain findViewById and are only cast, so those fields stay null when the layout lacks them.
 * unbind() may run only once: it clears target first, then nulls every field the constructor set.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.obsalio.nmhms.R;
import butterknife.internal.Utils;


public class FeaturedCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind(), which is how a second unbind is
   * detected.
   */
  public FeaturedCategoryListAdapter.ViewHolder target;

  /**
   * Must run on the main thread, with source being the holder's inflated row view.
   */
  @UiThread
  public FeaturedCategoryListAdapter$ViewHolder_ViewBinding(
      FeaturedCategoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string passed to each lookup names the field in the exception message when
    // the id is missing or the view has a different type.
    target.textViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'textViewTitle'"), R.id.tvTitle, "field 'textViewTitle'", TextView.class);
    target.recyclerViewContentList = Utils.castView(Utils.findRequiredView(source, com.cyneria.tod.mobil.R.id.rvContentList, "field 'recyclerViewContentList'"), com.cyneria.tod.mobil.R.id.rvContentList, "field 'recyclerViewContentList'", RecyclerView.class);
    target.busyWheel = Utils.castView(Utils.findRequiredView(source, com.cyneria.tod.mobil.R.id.busyWheel, "field 'busyWheel'"), com.cyneria.tod.mobil.R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
    target.textViewMessage = Utils.castView(Utils.findRequiredView(source, com.cyneria.tod.mobil.R.id.tv_list_message, "field 'textViewMessage'"), com.cyneria.tod.mobil.R.id.tv_list_message, "field 'textViewMessage'", TextView.class);
    target.imageViewDetail = Utils.castView(Utils.findRequiredView(source, com.cyneria.tod.mobil.R.id.iv_detail_icon, "field 'imageViewDetail'"), com.cyneria.tod.mobil.R.id.iv_detail_icon, "field 'imageViewDetail'", ImageView.class);
    // The following views are optional in the layout
    target.todOriginalsTitleImg = Utils.castView(source.findViewById(com.cyneria.tod.mobil.R.id.todOriginalsTitleIcon), com.cyneria.tod.mobil.R.id.todOriginalsTitleIcon, "field 'todOriginalsTitleImg'", ImageView.class);
    target.todOriginalsTitleImgText = Utils.castView(source.findViewById(com.cyneria.tod.mobil.R.id.todOriginalsTitleIconText), com.cyneria.tod.mobil.R.id.todOriginalsTitleIconText, "field 'todOriginalsTitleImgText'", TextView.class);
    target.crunchyrollIcon = Utils.castView(source.findViewById(com.cyneria.tod.mobil.R.id.crunchyrollIcon), com.cyneria.tod.mobil.R.id.crunchyrollIcon, "field 'crunchyrollIcon'", ImageView.class);
    target.paramountTitleIcon = Utils.castView(source.findViewById(com.cyneria.tod.mobil.R.id.paramountTitleIcon), com.cyneria.tod.mobil.R.id.paramountTitleIcon, "field 'paramountTitleIcon'", ImageView.class);
    target.rightImage = Utils.castView(source.findViewById(com.cyneria.tod.mobil.R.id.rightImage), com.cyneria.tod.mobil.R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.rootLayout = Utils.castView(source.findViewById(com.cyneria.tod.mobil.R.id.rootLayout), com.cyneria.tod.mobil.R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    target.innerContainerLayout = Utils.castView(source.findViewById(com.cyneria.tod.mobil.R.id.innerContainerLayout), com.cyneria.tod.mobil.R.id.innerContainerLayout, "field 'innerContainerLayout'", ConstraintLayout.class);
  }

  /**
   * Releases the holder's view references so it no longer pins the row's views.
   */
  @Override
  public final void unbind() {
    FeaturedCategoryListAdapter.ViewHolder target = this.target;
    // A second call throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even a partial failure below leaves the binding
    // marked as cleared.
    this.target = null;

    target.textViewTitle = null;
    target.recyclerViewContentList = null;
    target.busyWheel = null;
    target.textViewMessage = null;
    target.imageViewDetail = null;
    target.todOriginalsTitleImg = null;
    target.todOriginalsTitleImgText = null;
    target.crunchyrollIcon = null;
    target.paramountTitleIcon = null;
    target.rightImage = null;
    target.rootLayout = null;
    target.innerContainerLayout = null;
  }
}
