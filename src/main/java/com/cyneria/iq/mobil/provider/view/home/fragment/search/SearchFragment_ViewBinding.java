/*
 * Connects the search fragment to its views. The constructor finds each view in the inflated
 * layout by id and stores it in the fragment's matching public field, and unbind later clears
 * those fields. A required lookup that finds no view, or a view of the wrong type, fails at once
 * with a message naming the field, so the layout must hold every listed id.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyneria.tod.mobil.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each id is looked up on its own within source, so the order of these assignments does not
    // matter.
    target.spaceForStatusBar = Utils.findRequiredView(source, R.id.s_for_status_bar, "field 'spaceForStatusBar'");
    target.imageButtonRemoteController = Utils.findRequiredViewAsType(source, R.id.ib_remote_controller, "field 'imageButtonRemoteController'", ImageButton.class);
    target.imageButtonLogin = Utils.findRequiredViewAsType(source, R.id.ib_login, "field 'imageButtonLogin'", ImageButton.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editTextSearch'", EditText.class);
    target.viewPagerSearchContent = Utils.findRequiredViewAsType(source, R.id.vp_search_content, "field 'viewPagerSearchContent'", ViewPager.class);
    target.tabLayoutSearchTitle = Utils.findRequiredViewAsType(source, R.id.tl_search_title, "field 'tabLayoutSearchTitle'", TabLayout.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelBtn'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.ivBackButton, "field 'backButton'", ImageView.class);
    target.tvSearchKeyword = Utils.findRequiredViewAsType(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'", TextView.class);
    target.tvResults = Utils.findRequiredViewAsType(source, R.id.tv_results, "field 'tvResults'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    SearchFragment target = this.target;
    // The target field doubles as the already-unbound flag, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views from a destroyed layout.
    target.spaceForStatusBar = null;
    target.imageButtonRemoteController = null;
    target.imageButtonLogin = null;
    target.editTextSearch = null;
    target.viewPagerSearchContent = null;
    target.tabLayoutSearchTitle = null;
    target.divider2 = null;
    target.appBarLayout = null;
    target.cancelBtn = null;
    target.backButton = null;
    target.tvSearchKeyword = null;
    target.tvResults = null;
    target.divider = null;
  }
}
