/*
 * Assigns LiveTvChannelsActivity's view fields from views found under a root view and connects the
 * back button to BackClickListener. The constructor runs once per bind. unbind undoes it and may
 * run only once, because it clears its activity reference and throws when called again.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class LiveTvChannelsActivity_ViewBinding implements Unbinder {

  public LiveTvChannelsActivity activity;
  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  public View backButton;

  public LiveTvChannelsActivity_ViewBinding(final LiveTvChannelsActivity liveTvAct, View view) {
    this.activity = liveTvAct;
    // findRequiredView throws if the id is absent and castView throws if the view has another
    // type, so a mismatched layout fails here rather than later.
    liveTvAct.toolbar = Utils.castView(
        Utils.findRequiredView(view, R.id.toolbarLiveTv, "field 'toolbar'"), R.id.toolbarLiveTv, "field 'toolbar'",
        Toolbar.class
    );
    liveTvAct.imageButtonSearch = Utils.castView(
        Utils.findRequiredView(view, R.id.ic_search, "field 'imageButtonSearch'"),
        R.id.ic_search, "field 'imageButtonSearch'", ImageButton.class
    );
    // The title id comes from a different R class from the other views; both the lookup and the
    // cast must use that same id.
    liveTvAct.textViewTitle = Utils.castView(
        Utils.findRequiredView(view, com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'"),
        com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'", TextView.class
    );
    liveTvAct.tabLayout = Utils.castView(
        Utils.findRequiredView(view, R.id.tabsLayout, "field 'tabLayout'"),
        R.id.tabsLayout, "field 'tabLayout'", TabLayout.class
    );
    liveTvAct.viewPagerList = Utils.castView(
        Utils.findRequiredView(view, R.id.vp_list, "field 'viewPagerList'"),
        R.id.vp_list, "field 'viewPagerList'", ViewPager.class
    );

    View backView =
        Utils.findRequiredView(view, R.id.ib_back, "method 'onClickBackButton'");

    this.backButton = backView;
    // A tap goes through the debouncing listener to onClickBackButton and then to onBackPressed.
    backView.setOnClickListener(new BackClickListener(liveTvAct));
  }

  @Override
  public final void unbind() {
    LiveTvChannelsActivity liveTvAct = this.activity;
    if (liveTvAct == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The activity reference is cleared first, so a second unbind hits the exception above.
      this.activity = null;
      liveTvAct.toolbar = null;
      liveTvAct.imageButtonSearch = null;
      liveTvAct.textViewTitle = null;
      liveTvAct.tabLayout = null;
      liveTvAct.viewPagerList = null;
      // backButton is non-null here because the constructor always sets it before unbind can
      // succeed.
      this.backButton.setOnClickListener(null);
      this.backButton = null;
    }
  }
}
