/*
 * Fills a daily-programme row holder's five view fields from views found under the row view,
 * throwing as soon as an id is missing or a view has the wrong type. unbind nulls those fields and
 * the holder reference. A second unbind throws, so each binding can be released only once.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class DailyProgramListAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  public DailyProgramListAdapter.ViewHolder boundHolder;

  public DailyProgramListAdapter$ViewHolder_ViewBinding(DailyProgramListAdapter.ViewHolder viewHolder,
      View view) {
    this.boundHolder = viewHolder;
    // Each view is looked up and cast in a single step, so the error message names the field that
    // failed.
    viewHolder.imageViewIcon = Utils.castView(
        Utils.findRequiredView(view, R.id.iv_detail, "field 'imageViewIcon'"),
        R.id.iv_detail, "field 'imageViewIcon'", ImageView.class
    );
    viewHolder.textViewProgramName = Utils.castView(
        Utils.findRequiredView(view, R.id.tv_program_name, "field 'textViewProgramName'"),
        R.id.tv_program_name, "field 'textViewProgramName'", TextView.class
    );
    viewHolder.imageViewPlay = Utils.castView(
        Utils.findRequiredView(view, R.id.iv_play, "field 'imageViewPlay'"),
        R.id.iv_play, "field 'imageViewPlay'", ImageView.class
    );
    // The progress bar is later shown only for the programme that is on air, so it must exist in
    // every row layout.
    viewHolder.progressBarDuration = Utils.castView(
        Utils.findRequiredView(view, R.id.pb_duration, "field 'progressBarDuration'"),
        R.id.pb_duration, "field 'progressBarDuration'", ProgressBar.class
    );
    viewHolder.textViewTime = Utils.castView(
        Utils.findRequiredView(view, R.id.tv_time, "field 'textViewTime'"), R.id.tv_time,
        "field 'textViewTime'", TextView.class
    );
  }

  @Override
  public final void unbind() {
    DailyProgramListAdapter.ViewHolder viewHolder = this.boundHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The holder reference is dropped before its fields, so a repeated call throws instead of
      // clearing them again.
      this.boundHolder = null;
      viewHolder.imageViewIcon = null;
      viewHolder.textViewProgramName = null;
      viewHolder.imageViewPlay = null;
      viewHolder.progressBarDuration = null;
      viewHolder.textViewTime = null;
    }
  }
}
