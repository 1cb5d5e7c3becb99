/*
 * Binds DisasterPageActivity's login button, logout text and channel RecyclerView by id in the
 * source view, and clears them again on unbind. Each lookup throws if its id is missing or the
 * view has another type. Any code that uses these fields after unbind gets null.
 */
package com.cyneria.iq.mobil.provider.view.disaster;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class DisasterPageActivity_ViewBinding implements Unbinder {
  public DisasterPageActivity target;

  public DisasterPageActivity_ViewBinding(DisasterPageActivity target, View source) {
    this.target = target;

    target.imageButtonLogin = Utils.castView(Utils.findRequiredView(source, R.id.ib_login, "field 'imageButtonLogin'"), R.id.ib_login, "field 'imageButtonLogin'", ImageButton.class);
    target.logoutTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_logout, "field 'logoutTextView'"), R.id.tv_logout, "field 'logoutTextView'", TextView.class);
    target.recyclerViewChannels = Utils.castView(Utils.findRequiredView(source, R.id.rv_channels, "field 'recyclerViewChannels'"), R.id.rv_channels, "field 'recyclerViewChannels'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    DisasterPageActivity target = this.target;
    // A repeated unbind finds target already cleared and throws, so each binding is released only
    // once.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null. Methods such as updateLoginButtons would
    // throw if they were called later.
    target.imageButtonLogin = null;
    target.logoutTextView = null;
    target.recyclerViewChannels = null;
  }
}
