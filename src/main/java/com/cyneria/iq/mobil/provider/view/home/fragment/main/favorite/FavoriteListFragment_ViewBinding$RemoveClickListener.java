/*
 * Forwards clicks on the remove button to FavoriteListFragment.onClickRemoveListButton, ignoring
 * repeat clicks until DebouncingOnClickListener re-enables itself on the main thread.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("all")
public final class FavoriteListFragment_ViewBinding$RemoveClickListener extends DebouncingOnClickListener {
  public final FavoriteListFragment fragment;

  public FavoriteListFragment_ViewBinding$RemoveClickListener(FavoriteListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClickRemoveListButton();
  }
}
