/*
 * Binds the two row views of a programme-detail list item to its view holder with ButterKnife, and
 * clears them again on unbind.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class ProgramDetailOtherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProgramDetailOtherListAdapter.ViewHolder target;

  /**
   * Each lookup fails with an error naming the field if the item layout lacks the id or holds
   * another view type there, so the layout must hold a CheckBox at cb_date and a TextView at
   * tv_date.
   */
  public ProgramDetailOtherListAdapter$ViewHolder_ViewBinding(ProgramDetailOtherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBoxDate = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cb_date, "field 'checkBoxDate'"), R.id.cb_date, "field 'checkBoxDate'", CheckBox.class);
    target.textViewDate = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_date, "field 'textViewDate'"), R.id.tv_date, "field 'textViewDate'", TextView.class);
  }

  @Override
  public final void unbind() {
    ProgramDetailOtherListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxDate = null;
    target.textViewDate = null;
  }
}
