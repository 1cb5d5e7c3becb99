/*
 * Binds ProgramDetailFragment's view fields and click handlers to the inflated layout and releases
 * them again. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it to the fragment. It also attaches debounced listeners that call onClickRecordButton
 * and onClickRememberButton, and unbind reverses all of this. The record view is both a field and
 * a click target, while the remember view only receives a listener.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class ProgramDetailFragment_ViewBinding implements Unbinder {
  public ProgramDetailFragment target;

  public View viewRecord;

  public View viewRemember;

  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * view has a different type, so a layout mismatch fails here at bind time rather than later in a
   * handler.
   */
  public ProgramDetailFragment_ViewBinding(ProgramDetailFragment target, View source) {
    this.target = target;

    target.imageViewPoster = Utils.castView(Utils.findRequiredView(source, R.id.iv_program_poster, "field 'imageViewPoster'"), R.id.iv_program_poster, "field 'imageViewPoster'", ImageView.class);
    target.textViewProgramTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_program_title, "field 'textViewProgramTitle'"), R.id.tv_program_title, "field 'textViewProgramTitle'", TextView.class);
    target.textViewDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'textViewDate'"), R.id.tv_date, "field 'textViewDate'", TextView.class);
    target.textViewType = Utils.castView(Utils.findRequiredView(source, R.id.tv_type, "field 'textViewType'"), R.id.tv_type, "field 'textViewType'", TextView.class);
    target.textViewDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_duration, "field 'textViewDuration'"), R.id.tv_duration, "field 'textViewDuration'", TextView.class);
    target.textViewDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_detail, "field 'textViewDetail'"), R.id.tv_detail, "field 'textViewDetail'", TextView.class);
    target.textViewClose = Utils.castView(Utils.findRequiredView(source, R.id.tv_close, "field 'textViewClose'"), R.id.tv_close, "field 'textViewClose'", Button.class);
    View view = Utils.findRequiredView(source, R.id.tv_record, "field 'buttonRecord' and method 'onClickRecordButton'");
    target.buttonRecord = Utils.castView(view, R.id.tv_record, "field 'buttonRecord'", Button.class);
    // Kept so that unbind can detach the record listener.
    viewRecord = view;
    view.setOnClickListener(new ProgramDetailFragment_ViewBinding$RecordClickListener(target));
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.bw_progress, "field 'progress'"), R.id.bw_progress, "field 'progress'", BusyWheel.class);
    target.recyclerViewOthers = Utils.castView(Utils.findRequiredView(source, R.id.rv_others_list, "field 'recyclerViewOthers'"), R.id.rv_others_list, "field 'recyclerViewOthers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_remember, "method 'onClickRememberButton'");
    // The fragment has no field for tv_remember, so this is the only reference through which
    // unbind can remove that listener.
    viewRemember = view;
    view.setOnClickListener(new ProgramDetailFragment_ViewBinding$RememberClickListener(target));
  }

  @Override
  public void unbind() {
    ProgramDetailFragment target = this.target;
    // A second unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPoster = null;
    target.textViewProgramTitle = null;
    target.textViewDate = null;
    target.textViewType = null;
    target.textViewDuration = null;
    target.textViewDetail = null;
    target.textViewClose = null;
    target.buttonRecord = null;
    target.progress = null;
    target.recyclerViewOthers = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through them.
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewRemember.setOnClickListener(null);
    viewRemember = null;
  }
}
