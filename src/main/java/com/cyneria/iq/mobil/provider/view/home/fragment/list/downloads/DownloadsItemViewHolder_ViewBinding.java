/*
 * Fills and clears the fifteen view fields of DownloadsItemViewHolder from one inflated row. Each
 * view is found by id with findRequiredView, which raises an error when the id is missing, and
 * then type-checked with castView. idBottom is the only field kept as a plain View, so it skips
 * the cast. unbind sets every field and the target to null, and a later call throws
 * IllegalStateException.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class DownloadsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and checked there to detect a second unbind call.
   */
  public DownloadsItemViewHolder target;

  public DownloadsItemViewHolder_ViewBinding(DownloadsItemViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when a lookup or type check
    // fails.
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.idName, "field 'name'"), R.id.idName, "field 'name'", TextView.class);
    target.poster = Utils.castView(Utils.findRequiredView(source, R.id.idPoster, "field 'poster'"), R.id.idPoster, "field 'poster'", ImageView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.idDescription, "field 'description'"), R.id.idDescription, "field 'description'", TextView.class);
    // Both ideNav and idNav are required, so a layout that has only one of them fails to bind.
    target.ideNavigation = Utils.castView(Utils.findRequiredView(source, R.id.ideNav, "field 'ideNavigation'"), R.id.ideNav, "field 'ideNavigation'", ImageView.class);
    target.idSize = Utils.castView(Utils.findRequiredView(source, R.id.idSize, "field 'idSize'"), R.id.idSize, "field 'idSize'", TextView.class);
    target.idLicenceStatus = Utils.castView(Utils.findRequiredView(source, R.id.idLicenceStatus, "field 'idLicenceStatus'"), R.id.idLicenceStatus, "field 'idLicenceStatus'", TextView.class);
    target.idChecked = Utils.castView(Utils.findRequiredView(source, R.id.idChecked, "field 'idChecked'"), R.id.idChecked, "field 'idChecked'", ImageView.class);
    target.idNavigation = Utils.castView(Utils.findRequiredView(source, R.id.idNav, "field 'idNavigation'"), R.id.idNav, "field 'idNavigation'", ImageView.class);
    target.idBottom = Utils.findRequiredView(source, R.id.idBottom, "field 'idBottom'");
    // This id is spelled with an underscore, id_percent, unlike the other ids.
    target.idPercent = Utils.castView(Utils.findRequiredView(source, R.id.id_percent, "field 'idPercent'"), R.id.id_percent, "field 'idPercent'", TextView.class);
    target.idProgress = Utils.castView(Utils.findRequiredView(source, R.id.idProgress, "field 'idProgress'"), R.id.idProgress, "field 'idProgress'", ProgressBar.class);
    target.idRemove = Utils.castView(Utils.findRequiredView(source, R.id.idRemove, "field 'idRemove'"), R.id.idRemove, "field 'idRemove'", FrameLayout.class);
    target.idResume = Utils.castView(Utils.findRequiredView(source, R.id.idResume, "field 'idResume'"), R.id.idResume, "field 'idResume'", FrameLayout.class);
    target.idResumeText = Utils.castView(Utils.findRequiredView(source, R.id.idResumeText, "field 'idResumeText'"), R.id.idResumeText, "field 'idResumeText'", TextView.class);
    target.constraintLayoutDownloadHolder = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutDownloadHolder, "field 'constraintLayoutDownloadHolder'"), R.id.constraintLayoutDownloadHolder, "field 'constraintLayoutDownloadHolder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DownloadsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above rejects any repeated unbind.
    this.target = null;

    target.name = null;
    target.poster = null;
    target.description = null;
    target.ideNavigation = null;
    target.idSize = null;
    target.idLicenceStatus = null;
    target.idChecked = null;
    target.idNavigation = null;
    target.idBottom = null;
    target.idPercent = null;
    target.idProgress = null;
    target.idRemove = null;
    target.idResume = null;
    target.idResumeText = null;
    target.constraintLayoutDownloadHolder = null;
  }
}
