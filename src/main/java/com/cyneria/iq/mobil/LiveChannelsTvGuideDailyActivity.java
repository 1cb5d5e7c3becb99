/*
 * Opens the daily TV guide for one channel, which is identified by the channel number, id,
 * category and title passed in the launching Intent. onCreate sets up a toolbar with an up button
 * and looks up the pager and the filter list. As on the other channel screens, back first closes
 * an open filter, and onResume rebuilds a three-part breadcrumb that starts with "Guide".
 */
package com.cyneria.iq.mobil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.customViews.FilterListView;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseToolbarActivity;

public class LiveChannelsTvGuideDailyActivity extends BaseToolbarActivity {
    public LiveChannelsTvGuideDailyActivity activity;
    public FilterListView filterList;
    public boolean filterOpen = false;
    public String pageTitle;
    public String categoryTitle = "";
    public ArrayList<String> breadcrumbs;

    @Override
    public final void onBackPressed() {
        if (filterOpen) {
            filterList.closeFilter();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_channels_tv_guide_daily);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        Bundle bundle = this.getIntent().getExtras();
        // When an extra is missing, its default applies: the title becomes "-", the channel
        // category "-1", and live viewing is allowed.
        pageTitle = bundle.getString("com.cyneria.iq.extra_page_title", "-");
        String channelNo = bundle.getString("com.cyneria.iq.extra_channelno", "");
        String channelId = bundle.getString("com.cyneria.iq.extra_channelid", "");
        String channelCatId = bundle.getString("com.cyneria.iq.extra_channel_cat_id", "-1");
        boolean canWatchLiveTv = bundle.getBoolean("com.cyneria.iq.extra_programme_can_watch_live_tv", true);
        String categoryId = bundle.getString("com.cyneria.iq.extra_selected_menu_categoryid", "");
        String channelCatName = bundle.getString("com.cyneria.iq.extra_channel_cat_name", "");
        boolean isExternalCall = bundle.containsKey("com.cyneria.iq.is_external_call");


        ViewPager pager = (ViewPager) findViewById(R.id.pagerLiveTv);
        filterList = (FilterListView) findViewById(R.id.CustomList);
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The breadcrumb reads "Guide", then the page title, then the category title;
        // categoryTitle is "" unless something sets it.
        breadcrumbs = new ArrayList<>();
        breadcrumbs.add("Guide");
        breadcrumbs.add(pageTitle);
        breadcrumbs.add(categoryTitle.toString());
        Gson gson = AppUtils.gson;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_channels, menu);

        return true;
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Since the home icon is an up button here, it closes this screen instead of toggling
            // a sliding menu.
            case android.R.id.home:
                this.finish();
                break;
            case R.id.menu_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.menu_remote_control:
                // This activity sets up no sliding menu of its own, so it opens the secondary menu
                // on the one held statically in SlidingMenuHolder.
                SlidingMenuHolder.slidingMenu.showSecondaryMenu(true);
                break;
        }
        return false;
    }
}
