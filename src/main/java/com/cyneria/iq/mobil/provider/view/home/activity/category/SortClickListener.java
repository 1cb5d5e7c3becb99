package com.cyneria.iq.mobil.provider.view.home.activity.category;

import unnamed.ClickAction;

/**
 * Forwards a click on the sort button to the activity's onClickSorting.
 */
public final class SortClickListener extends ClickAction {

    public final CategoryDetailActivity activity;

    public SortClickListener(CategoryDetailActivity mContext) {
        super();
        activity = mContext;
    }

    @Override
    public final void perform() {
        activity.onClickSorting();
    }
}
