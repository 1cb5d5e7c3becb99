/*
 * Debounced click listener that forwards search-button taps to the activity's onClickSearch.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickListener extends DebouncingOnClickListener {
    public final LiveSportsDetailActivity activity;

    public SearchClickListener(LiveSportsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickSearch();
    }
}
