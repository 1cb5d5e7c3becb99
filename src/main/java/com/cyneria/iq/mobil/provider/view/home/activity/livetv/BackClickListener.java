package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import unnamed.DebouncingClickListener;

/**
 * Passes debounced back-button clicks to the activity's handler, which also logs the click.
 */
public final class BackClickListener extends DebouncingClickListener {

  public final LiveTvChannelsActivity activity;

  public BackClickListener(LiveTvChannelsActivity liveTvAct) {
    super();
    this.activity = liveTvAct;
  }

  @Override
  public final void onDebouncedClick() {
    this.activity.onClickBackButton();
  }
}
