/*
 * Forwards clicks on the sort button to CategoryDetailActivity.onClickSorting. The ButterKnife
 * debouncing base class drops rapid repeated clicks.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SortClickListener extends DebouncingOnClickListener {

    public final CategoryDetailActivity activity;

    public SortClickListener(CategoryDetailActivity mContext) {
        super();
        activity = mContext;
    }

    @Override
    public final void doClick(View v) {
        activity.onClickSorting();
    }
}
