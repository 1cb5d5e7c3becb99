/*
 * Shows the sub-categories of one menu category as swipeable pages in a ViewPager, kept in step
 * with a FilterListView over the same list. Swiping stores the page's category in GlobalState as
 * the secondary category, and picking a filter entry jumps the pager to that page. When the page
 * title extra is empty, the page whose id matches the requested category is selected, and its
 * parent name becomes the title. onResume writes this screen's primary and secondary categories
 * back into the shared GlobalState, and the back key closes an open filter before leaving.
 */
package com.cyneria.iq.mobil;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.customViews.FilterListView;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CategoryPagerAdapter;
import unnamed.MenuFragment;

public class DownloadedProcuctsActivity extends BaseActivity {
    public SlidingMenu drawer;
    public DownloadedProcuctsActivity activity;

    public CategoryPagerAdapter pagerAdapter;
    public MenuCategoriesModel currentCategory;
    public MenuCategoriesModel selectedCategory;

    public String pageTitle;
    public List<MenuCategoriesModel> menuCategories;
    public int currentPage = 0;
    public ViewPager pager;
    public FilterListView filterList;
    /**
     * True between onFilterOpened and onFilterSelected; while true, back closes the filter instead
     * of leaving.
     */
    public boolean filterOpen = false;
    public String categoryId;
    public ArrayList<String> selectedTitles;
    public GlobalState globalState;

    @Override
    public void onBackPressed() {
        if (filterOpen)
            filterList.closeFilter();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        activity = this;
        globalState = GlobalState.getInstance();

        Bundle bundle = getIntent().getExtras();
        pageTitle = bundle.getString("com.cyneria.iq.extra_page_title");
        categoryId = bundle.getString("com.cyneria.iq.extra_selected_menu_categoryid");
        boolean isFeatured = bundle.getBoolean("com.cyneria.iq.extra_is_screen_featured");
        boolean isExternal = bundle.containsKey("com.cyneria.iq.is_external_call");

        // The drawer is the shared SlidingMenuHolder.slidingMenu, not one created by this
        // activity.
        drawer = SlidingMenuHolder.slidingMenu;
        ActionBar actionBar = getSupportActionBar();
        AppUtils.setupSlidingMenu(activity, drawer, actionBar);
        filterList = findViewById(R.id.ProductFilterList);
        pager = findViewById(R.id.pagerProducts);
        pager.setCurrentItem(currentPage);
        // The sub-menu list must be non-empty: currentCategory is read at index currentPage, which
        // is 0 here, and an empty list throws IndexOutOfBoundsException.
        menuCategories = MenuFragment.findSubMenu(activity, categoryId);
        // Keeps the primary category in effect at creation so onResume can put it back into
        // GlobalState.
        selectedCategory = globalState.getMenuCategories();
        currentCategory = menuCategories.get(currentPage);

        // A featured screen with one sub-category has nothing to filter, so the filter and its
        // button are turned off.
        if (isFeatured && menuCategories.size() == 1) {
            filterList.disableFilter();
            filterList.hideFilterButton();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        menuCategories.get(currentPage).getTitle();
        pagerAdapter = new CategoryPagerAdapter(activity, getSupportFragmentManager(), menuCategories);
        // Leaves a 4-pixel gap between pages, drawn with the divider colour.
        pager.setPageMargin(4);
        pager.setPageMarginDrawable(R.color.mainScreenDividerColor);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes menuCategories directly because the adapter was built from the
                // same list.
                currentCategory = menuCategories.get(position);
                globalState.secondaryMenuCategories = currentCategory;
                filterList.setSelectedFilterItem(position);
                String title = filterList.getPageCategoryTitle();
                // Rebuilt on every page change from the primary and secondary titles now in
                // GlobalState.
                selectedTitles = new ArrayList<String>();
                selectedTitles.add(globalState.getMenuCategories().getTitle());
                selectedTitles.add(globalState.getSecondaryMenuCategories().getTitle());
                Gson gson = AppUtils.gson;
            }
        });

        filterList.setListener(new FilterListView.OnFilterListener() {
            @Override
            public void onFilterOpened() {
                filterOpen = true;
            }

            @Override
            public void onFilterSelected(int page) {
                filterOpen = false;
                currentPage = page;
                // Passing false skips the scroll animation when jumping from the filter.
                pager.setCurrentItem(currentPage, false);
            }
        });
        // Kategorilerin id si ya da bir kaç kategorinin idleri geldiğinde başıkta ne göstereceğimizi üzerinde getiriyoruz
        if (pageTitle.isEmpty()) {
            for (int i = 0; i < menuCategories.size(); i++) {
                if (menuCategories.get(i).getCatId().equals(String.valueOf(categoryId))) {
                    currentPage = i;
                    pageTitle = menuCategories.get(i).getParentName();
                    menuCategories.get(currentPage).getTitle();
                    pager.setCurrentItem(currentPage, false);
                    currentCategory = menuCategories.get(currentPage);
                    globalState.secondaryMenuCategories = currentCategory;

                }
            }

        }

        // Runs after the id search so the filter gets the final title and start page.
        filterList.setPageTitle(pageTitle);
        filterList.setCategories(menuCategories, currentPage);
        filterList.initialize();

    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Up toggles the shared drawer, login opens LoginActivity, and remote control opens the
        // drawer's secondary menu; false is returned in every case.
        switch (item.getItemId()) {
            case android.R.id.home:
                SlidingMenuHolder.slidingMenu.toggle();
                break;
            case R.id.menu_login:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.menu_remote_control:
                SlidingMenuHolder.slidingMenu.showSecondaryMenu(true);
                break;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_channels, menu);
        return true;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        // Logged out shows login and hides logout; logged in hides only login, so logout keeps the
        // visibility from the menu resource.
        if (!AppUtils.isLoggedIn(this)) {
            menu.findItem(R.id.menu_login).setVisible(true);
            menu.findItem(R.id.menu_logout).setVisible(false);
        } else {
            menu.findItem(R.id.menu_login).setVisible(false);
        }
        // The remote-control item is visible exactly while setTopBoxFound is true.
        if (globalState.setTopBoxFound) {
            menu.findItem(R.id.menu_remote_control).setVisible(true);
        } else {
            menu.findItem(R.id.menu_remote_control).setVisible(false);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores this screen's categories into GlobalState, which other screens also write, and
        // rebuilds selectedTitles from them.
        globalState.secondaryMenuCategories = currentCategory;
        globalState.menuCategories = selectedCategory;
        selectedTitles = new ArrayList<String>();
        selectedTitles.add(globalState.getMenuCategories().getTitle());
        selectedTitles.add(globalState.getSecondaryMenuCategories().getTitle());
        Gson gson = AppUtils.gson;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
