/*
 * Binds the package-private ViewHolder's header and content list by id and sets them to null again
 * on unbind. Construction throws through ButterKnife if either id is missing or of the wrong
 * class.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class ViewHolder_ViewBinding implements Unbinder {
  public ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.textViewHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_header, "field 'textViewHeader'"), R.id.tv_header, "field 'textViewHeader'", TextView.class);
    target.recyclerViewContentList = Utils.castView(Utils.findRequiredView(source, R.id.rv_content_list, "field 'recyclerViewContentList'"), R.id.rv_content_list, "field 'recyclerViewContentList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    ViewHolder target = this.target;
    // Reached with null only on a repeated unbind, which then throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeader = null;
    target.recyclerViewContentList = null;
  }
}
