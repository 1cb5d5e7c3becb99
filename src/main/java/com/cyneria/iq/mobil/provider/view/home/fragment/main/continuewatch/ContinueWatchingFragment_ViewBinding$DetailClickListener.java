/*
 * Forwards clicks on the bound item layout to ContinueWatchingFragment.onClickDetail.
 * DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main thread.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.continuewatch;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("all")
public final class ContinueWatchingFragment_ViewBinding$DetailClickListener extends DebouncingOnClickListener {
  public final ContinueWatchingFragment fragment;

  public ContinueWatchingFragment_ViewBinding$DetailClickListener(ContinueWatchingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClickDetail();
  }
}
