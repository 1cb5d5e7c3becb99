/*
 * Binds the fragment's category RecyclerView from its inflated layout and clears that field again
 * on unbind.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class LiveMatchesGroupListFragment_ViewBinding implements Unbinder {
    public LiveMatchesGroupListFragment target;

    public LiveMatchesGroupListFragment_ViewBinding(LiveMatchesGroupListFragment target, View view) {
        this.target = target;
        // Throws if the id is absent or the view is not a RecyclerView; the quoted field name only
        // feeds the error message.
        target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(view, R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'"),
                R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveMatchesGroupListFragment target = this.target;
        // target is cleared just below, so any later unbind throws here instead of repeating the
        // work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerViewCategoryList = null;
    }
}
