/*
 * Forwards a debounced tap on the search button to PackageDetailActivity.onClickSearch, which
 * opens the search screen; the ButterKnife base class filters rapid repeat taps.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.packets;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PackageDetailActivity_ViewBinding$SearchClickListener extends DebouncingOnClickListener {
  public final PackageDetailActivity activity;

  public PackageDetailActivity_ViewBinding$SearchClickListener(PackageDetailActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View p0) {
    activity.onClickSearch();
  }
}
