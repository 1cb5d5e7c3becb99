/*
 * Binds the header text view and the nested content list of a ModuleCategoryListAdapter.ViewHolder
 * by id from its row view, and unbind sets both fields to null again. A missing id or a wrong view
 * class makes ButterKnife throw during construction.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class ModuleCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ModuleCategoryListAdapter.ViewHolder target;

  public ModuleCategoryListAdapter$ViewHolder_ViewBinding(ModuleCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textViewHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_header, "field 'textViewHeader'"), R.id.tv_header, "field 'textViewHeader'", TextView.class);
    target.recyclerViewContentList = Utils.castView(Utils.findRequiredView(source, R.id.rv_content_list, "field 'recyclerViewContentList'"), R.id.rv_content_list, "field 'recyclerViewContentList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    ModuleCategoryListAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeader = null;
    target.recyclerViewContentList = null;
  }
}
