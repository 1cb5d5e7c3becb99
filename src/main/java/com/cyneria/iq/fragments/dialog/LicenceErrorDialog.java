/*
 * Shows a licence error for one download item: the item's title, an update button and a close
 * button, each wired to a listener object created with its own number. ButterKnife binds the views
 * in onCreateView and onDestroy releases them. onDestroy therefore needs onCreateView to have run,
 * since unbinder is set only there.
 */
package com.cyneria.iq.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import unnamed.BaseDialogFragment;
import unnamed.ClickDispatcher;
import unnamed.DownloadItem;
import unnamed.MultiplexedCallback;
import unnamed.ViewClickListener2;

public class LicenceErrorDialog extends BaseDialogFragment {

  public static final int DEFAULT_STATE = 0;
  @BindView(R.id.dle_title) public TextView title;
  @BindView(R.id.dle_update_licence) public Button update;
  @BindView(R.id.dle_close_dialog) public ImageButton close;
  public Context context;
  public DownloadItem content;
  public Unbinder unbinder;
  public LicenceErrorListener listener;
  /**
   * While false, onDestroy reports null to the listener; setting it true stops that report.
   */
  public boolean handled = false;

  public LicenceErrorDialog(DownloadItem content, Context context,
      LicenceErrorListener listener) {
    this.content = content;
    this.context = context;
    this.listener = listener;
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_licence_error, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public final void onDestroy() {

    if (!handled){
      ((MultiplexedCallback) listener).onLicenceError(null);
    }

    unbinder.unbind();
    super.onDestroy();
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.title.setText(this.content.title);

    this.update.setOnClickListener(new ClickDispatcher(this, 4));

    this.close.setOnClickListener(new ViewClickListener2(this, 2));
  }

  public interface LicenceErrorListener {
    /**
     * Callers in this package pass null on success or on an unhandled close, and the error text
     * otherwise.
     */
    void onLicenceError(String message);
  }
}
