/*
 * Links the views of an AccountFragment layout to the fragment's public fields, and clears those
 * fields again. The constructor looks up each view by id in the given root, so it must run after
 * the layout is inflated. unbind may be called only once, because a second call finds no target
 * and throws.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; that null marks the bindings as cleared.
   */
  public AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the source layout, so a layout without
    // any of these views fails here rather than with a later NullPointerException. This spacer is
    // kept as a plain View and needs no cast.
    target.spaceForStatusBar = Utils.findRequiredView(source, R.id.s_for_status_bar, "field 'spaceForStatusBar'");
    // castView checks the found view against the expected class and throws if it differs, for
    // example when the view with this id is not a Button.
    target.buttonChangePassword = Utils.castView(Utils.findRequiredView(source, R.id.b_change_password, "field 'buttonChangePassword'"), R.id.b_change_password, "field 'buttonChangePassword'", Button.class);
    target.buttonSss = Utils.castView(Utils.findRequiredView(source, R.id.b_sss, "field 'buttonSss'"), R.id.b_sss, "field 'buttonSss'", Button.class);
    target.buttonCopyRight = Utils.castView(Utils.findRequiredView(source, R.id.b_copyright, "field 'buttonCopyRight'"), R.id.b_copyright, "field 'buttonCopyRight'", Button.class);
    target.textViewAccountName = Utils.castView(Utils.findRequiredView(source, R.id.tv_account_name_surname, "field 'textViewAccountName'"), R.id.tv_account_name_surname, "field 'textViewAccountName'", TextView.class);
    target.textViewAccountNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_account_number, "field 'textViewAccountNumber'"), R.id.tv_account_number, "field 'textViewAccountNumber'", TextView.class);
    target.textNotifyCount = Utils.castView(Utils.findRequiredView(source, R.id.actionbar_notification_textview, "field 'textNotifyCount'"), R.id.actionbar_notification_textview, "field 'textNotifyCount'", TextView.class);
    target.recyclerViewProfiles = Utils.castView(Utils.findRequiredView(source, R.id.rv_profiles, "field 'recyclerViewProfiles'"), R.id.rv_profiles, "field 'recyclerViewProfiles'", RecyclerView.class);
    target.progressBarProfiles = Utils.castView(Utils.findRequiredView(source, R.id.pb_profiles, "field 'progressBarProfiles'"), R.id.pb_profiles, "field 'progressBarProfiles'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    AccountFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree so the fragment does
    // not keep it alive; the fields must not be read after this.
    target.spaceForStatusBar = null;
    target.buttonChangePassword = null;
    target.buttonSss = null;
    target.buttonCopyRight = null;
    target.textViewAccountName = null;
    target.textViewAccountNumber = null;
    target.textNotifyCount = null;
    target.recyclerViewProfiles = null;
    target.progressBarProfiles = null;
  }
}
