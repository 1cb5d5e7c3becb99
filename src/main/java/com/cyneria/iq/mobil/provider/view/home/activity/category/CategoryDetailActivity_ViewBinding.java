/*
 * Binds CategoryDetailActivity's views to its fields and wires the sort button's click to
 * onClickSorting, following ButterKnife's Unbinder contract. The constructor looks up each
 * required view, casts it to its field's type and stores it in the activity. It keeps the sort
 * button in sortView so that unbind can detach the listener again. unbind nulls every field,
 * removes that listener and may run only once; a second call throws.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.category;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class CategoryDetailActivity_ViewBinding implements Unbinder {
    public CategoryDetailActivity activity;

    /**
     * Held only so that unbind can remove the click listener it set. It is null after unbind.
     */
    public View sortView;

    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View view) {
        super();

        this.activity = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbarCategory, "field 'toolbar'"), R.id.toolbarCategory, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.castView(Utils.findRequiredView(view, com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'"), com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'", TextView.class);
        target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(view, R.id.rvProductList, "field 'recyclerViewCategoryList'"), R.id.rvProductList, "field 'recyclerViewCategoryList'", RecyclerView.class);
        target.textViewTypeName = Utils.castView(Utils.findRequiredView(view, R.id.tvType, "field 'textViewTypeName'"), R.id.tvType, "field 'textViewTypeName'", TextView.class);
        target.busyWheel = Utils.castView(Utils.findRequiredView(view, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
        // The sort button is looked up once and then used both for the field and for the click
        // handler. The description names both, so a missing view reports both uses.
        View sortButton = Utils.findRequiredView(view, R.id.tvSort, "field 'textViewSort' and method 'onClickSorting'");
        target.textViewSort = Utils.castView(sortButton, R.id.tvSort, "field 'textViewSort'", Button.class);
        sortView = sortButton;
        // Clicks go through a debouncing listener that calls the activity's onClickSorting.
        sortButton.setOnClickListener(new SortClickListener(target));
        target.textViewMessage = Utils.castView(Utils.findRequiredView(view, R.id.tv_list_message, "field 'textViewMessage'"), R.id.tv_list_message, "field 'textViewMessage'", TextView.class);
        target.imageButtonSearch = Utils.castView(Utils.findRequiredView(view, R.id.ib_search, "field 'imageButtonSearch'"), R.id.ib_search, "field 'imageButtonSearch'", ImageButton.class);
        target.myLayout = Utils.findRequiredView(view, R.id.myLayout, "field 'myLayout'");
        target.paramontIcon = Utils.castView(Utils.findRequiredView(view, R.id.paramounIcontv, "field 'paramontIcon'"), R.id.paramounIcontv, "field 'paramontIcon'", ImageView.class);
        target.topTodIcon = Utils.castView(Utils.findRequiredView(view, R.id.topTodIcon, "field 'topTodIcon'"), R.id.topTodIcon, "field 'topTodIcon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        CategoryDetailActivity target = this.activity;

        // A null activity means the bindings were already cleared, so a repeated unbind fails
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.recyclerViewCategoryList = null;
        target.textViewTypeName = null;
        target.busyWheel = null;
        target.textViewSort = null;
        target.textViewMessage = null;
        target.imageButtonSearch = null;
        target.myLayout = null;
        target.paramontIcon = null;
        target.topTodIcon = null;

        // Detaching the listener drops the listener's reference to the activity, which the field
        // clears above do not cover.
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
