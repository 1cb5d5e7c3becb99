/*
 * Routes a debounced tap on the back control to the activity's onClickBackButton, so the parent
 * listener collapses rapid repeated taps into one call.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {

  public final LiveTvChannelsActivity activity;

  public BackClickListener(LiveTvChannelsActivity liveTvAct) {
    super();
    this.activity = liveTvAct;
  }

  @Override
  public final void doClick(View v) {
    this.activity.onClickBackButton();
  }
}
