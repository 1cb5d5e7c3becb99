/*
 * Connects the ten view fields of ListFragment to views in its layout, and clears them again on
 * unbind. Each view is required, so a missing id makes the constructor throw. Fields declared as
 * View skip castView, and all others are type-checked against their declared class. unbind can run
 * only once.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class ListFragment_ViewBinding implements Unbinder {

    public ListFragment target;

    public ListFragment_ViewBinding(ListFragment target, View source) {
        this.target = target;
        // Declared as a plain View, so no type check is needed.
        target.spaceForStatusBar = Utils.findRequiredView(source, R.id.s_for_status_bar, "field 'spaceForStatusBar'");
        target.imageButtonRemoteController = Utils.castView(Utils.findRequiredView(source, R.id.ib_remote_controller, "field 'imageButtonRemoteController'"), R.id.ib_remote_controller, "field 'imageButtonRemoteController'", ImageButton.class);
        target.imageButtonLogin = Utils.castView(Utils.findRequiredView(source, R.id.ib_login, "field 'imageButtonLogin'"), R.id.ib_login, "field 'imageButtonLogin'", ImageButton.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbarList, "field 'toolbar'"), R.id.toolbarList, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabsLayout, "field 'tabLayout'"), R.id.tabsLayout, "field 'tabLayout'", TabLayout.class);
        // divider and textViewTitle are looked up by ids from the com.obsalio.nmhms R class, so
        // fragment_list must use those ids.
        target.divider = Utils.findRequiredView(source, com.obsalio.nmhms.R.id.divider, "field 'divider'");
        target.textViewTitle = Utils.castView(Utils.findRequiredView(source, com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'"), com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'", TextView.class);
        target.viewPagerList = Utils.castView(Utils.findRequiredView(source, R.id.vpDetail, "field 'viewPagerList'"), R.id.vpDetail, "field 'viewPagerList'", ViewPager.class);
        // ib_edit and ib_revert are checked against TextView, the declared type of these fields,
        // so the layout must use a TextView or a subclass of it for both.
        target.imageButtonEdit = Utils.castView(Utils.findRequiredView(source, R.id.ib_edit, "field 'imageButtonEdit'"), R.id.ib_edit, "field 'imageButtonEdit'", TextView.class);

        target.imageButtonCancel = Utils.castView(Utils.findRequiredView(source, R.id.ib_revert, "field 'imageButtonCancel'"), R.id.ib_revert, "field 'imageButtonCancel'", TextView.class);
    }
    @Override
    public final void unbind() {
        ListFragment target = this.target;
        // Calling unbind again throws IllegalStateException, because target was nulled on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.spaceForStatusBar = null;
        target.imageButtonRemoteController = null;
        target.imageButtonLogin = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.divider = null;
        target.textViewTitle = null;
        target.viewPagerList = null;
        target.imageButtonEdit = null;
        target.imageButtonCancel = null;
    }
}
