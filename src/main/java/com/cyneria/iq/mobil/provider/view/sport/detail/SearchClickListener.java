package com.cyneria.iq.mobil.provider.view.sport.detail;

import unnamed.ClickActionListener;

/**
 * Sends each click to onClickSearch; holds the activity until the binding removes it.
 */
public final class SearchClickListener extends ClickActionListener {
    public final LiveSportsDetailActivity activity;

    public SearchClickListener(LiveSportsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick() {
        activity.onClickSearch();
    }
}
