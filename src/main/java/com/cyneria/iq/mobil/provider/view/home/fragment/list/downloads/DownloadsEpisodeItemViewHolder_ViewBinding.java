/*
 * Fills and clears the thirteen view fields of DownloadsEpisodeItemViewHolder from one inflated
 * row. Each view is looked up by id with findRequiredView, which raises an error when the id is
 * absent from the layout, and castView then checks its type. unbind sets every field and the
 * target back to null, and any later unbind call throws IllegalStateException. This means the
 * layout must contain every id listed here, or binding the row fails at once.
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

public class DownloadsEpisodeItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings were
   * already cleared.
   */
  public DownloadsEpisodeItemViewHolder target;

  public DownloadsEpisodeItemViewHolder_ViewBinding(DownloadsEpisodeItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error message raised when a view is missing or has
    // the wrong type.
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.ideName, "field 'name'"), R.id.ideName, "field 'name'", TextView.class);
    target.poster = Utils.castView(Utils.findRequiredView(source, R.id.idePoster, "field 'poster'"), R.id.idePoster, "field 'poster'", ImageView.class);
    target.ideSize = Utils.castView(Utils.findRequiredView(source, R.id.ideSize, "field 'ideSize'"), R.id.ideSize, "field 'ideSize'", TextView.class);
    target.ideLicenceStatus = Utils.castView(Utils.findRequiredView(source, R.id.ideLicenceStatus, "field 'ideLicenceStatus'"), R.id.ideLicenceStatus, "field 'ideLicenceStatus'", TextView.class);
    target.ideChecked = Utils.castView(Utils.findRequiredView(source, R.id.ideChecked, "field 'ideChecked'"), R.id.ideChecked, "field 'ideChecked'", ImageView.class);
    // The ideNav id goes to the field named ideNavigation.
    target.ideNavigation = Utils.castView(Utils.findRequiredView(source, R.id.ideNav, "field 'ideNavigation'"), R.id.ideNav, "field 'ideNavigation'", ImageView.class);
    // There is no cast here because the field's type is View, so whatever view has this id is
    // accepted.
    target.ideBottom = Utils.findRequiredView(source, R.id.ideBottom, "field 'ideBottom'");
    // This id is spelled with an underscore, ide_percent, unlike the other ids in the layout.
    target.idePercent = Utils.castView(Utils.findRequiredView(source, R.id.ide_percent, "field 'idePercent'"), R.id.ide_percent, "field 'idePercent'", TextView.class);
    target.ideProgress = Utils.castView(Utils.findRequiredView(source, R.id.ideProgress, "field 'ideProgress'"), R.id.ideProgress, "field 'ideProgress'", ProgressBar.class);
    target.ideRemove = Utils.castView(Utils.findRequiredView(source, R.id.ideRemove, "field 'ideRemove'"), R.id.ideRemove, "field 'ideRemove'", FrameLayout.class);
    target.ideResume = Utils.castView(Utils.findRequiredView(source, R.id.ideResume, "field 'ideResume'"), R.id.ideResume, "field 'ideResume'", FrameLayout.class);
    target.ideResumeText = Utils.castView(Utils.findRequiredView(source, R.id.ideResumeText, "field 'ideResumeText'"), R.id.ideResumeText, "field 'ideResumeText'", TextView.class);
    target.constraintLayoutDownloadHolder = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutDownloadHolder, "field 'constraintLayoutDownloadHolder'"), R.id.constraintLayoutDownloadHolder, "field 'constraintLayoutDownloadHolder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DownloadsEpisodeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the null check above.
    this.target = null;

    target.name = null;
    target.poster = null;
    target.ideSize = null;
    target.ideLicenceStatus = null;
    target.ideChecked = null;
    target.ideNavigation = null;
    target.ideBottom = null;
    target.idePercent = null;
    target.ideProgress = null;
    target.ideRemove = null;
    target.ideResume = null;
    target.ideResumeText = null;
    target.constraintLayoutDownloadHolder = null;
  }
}
