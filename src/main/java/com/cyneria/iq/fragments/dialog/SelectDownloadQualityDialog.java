/*
 * Lets the user choose a download quality for one content item, with switches for remembering the
 * choice and for smart delete. onViewCreated fills in the title, an episode label and the size
 * labels. It then wires the radio buttons, switches, download and close controls to listener
 * objects that receive this dialog. Selection state lives in public fields: quality starts as
 * LowQuality, and both flags start false. Views are bound in onCreateView and unbound in
 * onDestroy, so onDestroy needs onCreateView to have run.
 */
package com.cyneria.iq.fragments.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import java.util.Objects;

import unnamed.BaseDialogFragment;
import unnamed.CheckedChangeListener;
import unnamed.ContentDetails;
import unnamed.DownloadQualityClickListener;
import unnamed.DownloadQualityClickListener2;
import unnamed.OfflineDownloadManager;
import unnamed.RememberCheckedListener;

public class SelectDownloadQualityDialog extends BaseDialogFragment {

  public static final int DEFAULT_QUALITY = 0;
  @BindView(R.id.sdq_title) public TextView title;
  @BindView(R.id.sdq_episode) public TextView episode;
  @BindView(R.id.sdq_low) public RadioButton lowButton;
  @BindView(R.id.sdq_high) public RadioButton highButton;
  @BindView(R.id.sdq_btn_download) public Button download;
  @BindView(R.id.sdq_switch) public SwitchCompat remember;
  @BindView(R.id.sdq_info) public TextView info;
  @BindView(R.id.sdq_smart_delete_switch) public SwitchCompat smartDelete;
  @BindView(R.id.sdq_smart_delete_info) public TextView smartDeleteInfo;
  @BindView(R.id.sdq_close_dialog) public ImageButton close;

  public OfflineDownloadManager.DownloadQuality quality = OfflineDownloadManager.DownloadQuality.LowQuality;
  public Unbinder unbinder;
  public ContentDetails content;
  public QualityDialogListener listener;
  public Boolean rememberSelected = false;
  public FragmentManager fragmentManager;
  public Boolean smartDeleteSelected = false;
  /**
   * Sizes in megabytes shown beside the quality labels; 0 or less leaves a label without a size.
   */
  public int lowSizeMb = 0;
  public int highSizeMb = 0;

  public SelectDownloadQualityDialog(ContentDetails content, FragmentManager fragmentManager,
      QualityDialogListener listener) {
    this.content = content;
    this.listener = listener;
    this.fragmentManager = fragmentManager;
  }

  /**
   * The system recreates a shown dialog with this constructor. The content and listener are gone
   * then, so the dialog closes.
   */
  public SelectDownloadQualityDialog() {
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_select_download_quality, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public final void onDestroy() {
    unbinder.unbind();
    super.onDestroy();
  }

  @SuppressLint("SetTextI18n") @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without content there is nothing to show, so the dialog dismisses itself before any view is
    // touched.
    if (this.content == null) {
      dismiss();
      return;
    }
    this.title.setText(this.content.title);

    // The label is set only when both numbers are non-zero; season 2, episode 5 gives "2. Sezon 5.
    // Bölüm". A null product makes requireNonNull throw NullPointerException.
    if (Objects.requireNonNull(this.content.product).getSeasonNo() != 0
        && this.content.product.getEpisodeNo() != 0) {
      this.episode.setText(Objects.requireNonNull(this.content.product).getSeasonNo()
          + ". Sezon "
          + this.content.product.getEpisodeNo()
          + ". Bölüm");
    }

    // Labels are written before the listeners are attached, using whatever sizes the fields hold
    // at this point.
    updateSizeLabels();
    lowButton.setOnClickListener(new DownloadQualityClickListener2(this, 0));

    highButton.setOnClickListener(new DownloadQualityClickListener(this, 0));

    remember.setOnCheckedChangeListener(new RememberCheckedListener(this));

    smartDelete.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

    this.download.setOnClickListener(new DownloadQualityClickListener2(this, 1));

    this.close.setOnClickListener(new DownloadQualityClickListener(this, 1));
  }

  /**
   * Reads the size fields at call time, so calling it again after changing them rewrites both
   * labels; lowSizeMb 700 gives the low-resolution string followed by " (700 MB)". Each label has
   * its own try, so a failure on one, such as getResources on a detached fragment, still lets the
   * other be set.
   */
  @SuppressLint("SetTextI18n") public final void updateSizeLabels() {
    try {
      if (lowSizeMb > 0) {
        lowButton.setText(getResources().getString(R.string.dialog_low_resolution)
            + " (" + lowSizeMb + " MB)");
      } else {
        lowButton.setText(getResources().getString(R.string.dialog_low_resolution));
      }
    } catch (Exception ignored) { }

    try {
      if (highSizeMb > 0) {
        highButton.setText(getResources().getString(R.string.dialog_high_resolution)
            + " (" + highSizeMb + " MB)");
      } else {
        highButton.setText(getResources().getString(R.string.dialog_high_resolution));
      }
    } catch (Exception ignored) { }
  }

  public interface QualityDialogListener {
    void onCancel();
    void onQualityConfirmed(OfflineDownloadManager.DownloadQuality quality, Boolean save, Boolean smartDelete);
  }
}
