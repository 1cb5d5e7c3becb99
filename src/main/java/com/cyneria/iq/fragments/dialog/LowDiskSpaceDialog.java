/*
 * Shows the low disk space dialog with a downloads button and a close button, wiring them to
 * listener objects created with the numbers 3 and 6. ButterKnife binds the two views in
 * onCreateView and onDestroy unbinds them. onDestroy therefore needs onCreateView to have run
 * first, as unbinder is only set there.
 */
package com.cyneria.iq.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import unnamed.BaseDialogFragment;
import unnamed.DispatchingClickListener;
import unnamed.TaggedClickListener;

public class LowDiskSpaceDialog extends BaseDialogFragment {
  public static boolean isShown = false;
  @BindView(R.id.lds_downloads) public Button downloads;
  @BindView(R.id.lds_close_dialog) public ImageButton close;
  public Unbinder unbinder;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_low_disk_space, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public final void onDestroy() {
    // Unbinding before super.onDestroy drops the view references held by the fields.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.downloads.setOnClickListener(new DispatchingClickListener(this, 3));

    this.close.setOnClickListener(new TaggedClickListener(this, 6));
  }
}
