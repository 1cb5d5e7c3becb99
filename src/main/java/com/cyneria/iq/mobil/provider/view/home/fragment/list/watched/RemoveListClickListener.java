/*
 * Forwards a click on the bound view to the watched-list fragment's remove handler, which deletes
 * the selected items.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.watched;

import unnamed.BaseClickListener;

public final class RemoveListClickListener extends BaseClickListener {

  public final WatchedListFragment target;

  public RemoveListClickListener(WatchedListFragment finder) {
    target = finder;
  }

  @Override public void doClick() {
    target.onClickRemoveListButton();
  }
}
