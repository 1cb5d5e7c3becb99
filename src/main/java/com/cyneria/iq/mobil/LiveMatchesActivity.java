/*
 * Shows the sub-categories of a chosen menu category as pages of a ViewPager backed by
 * CategoryPagerAdapter, with a FilterListView dropdown that picks the page. onCreate reads the
 * title, category id and featured flag from the Intent, resolves the sub-categories through
 * MenuFragment.findSubMenu, and leaves the pager and filter wiring to displayInitProducts. A page
 * change stores the category in GlobalState, and the breadcrumbs are then read back from
 * GlobalState titles. onResume writes the saved categories back into GlobalState and sends a
 * "pip_media_control" broadcast.
 */
package com.cyneria.iq.mobil;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.customViews.FilterListView;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CategoryPagerAdapter;
import unnamed.MenuFragment;
import unnamed.SlidingMenuActivity;

public class LiveMatchesActivity extends SlidingMenuActivity {
    public CategoryPagerAdapter pagerAdapter;
    public ViewPager pager;
    public FilterListView filterList;
    public List<MenuCategoriesModel> categories;
    public LiveMatchesActivity activity;
    public boolean filterOpen = false;
    public String pageTitle, selectedCategoryId;
    public ArrayList<String> breadcrumbs;
    public GlobalState globalState;
    public SlidingMenu slidingMenu;
    public MenuCategoriesModel currentCategory;
    public MenuCategoriesModel selectedCategory;
    /**
     * Index into categories; it starts at the first sub-category and changes only on a filter pick
     * or an id match.
     */
    public int selectedIndex = 0;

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
        setContentView(R.layout.activity_products);

        activity = this;
        globalState = GlobalState.getInstance();
        Bundle data = this.getIntent().getExtras();

        pageTitle = data.getString("com.cyneria.iq.extra_page_title");
        selectedCategoryId = data.getString("com.cyneria.iq.extra_selected_menu_categoryid");
        // Bundle.getBoolean gives false when the key is absent, so unboxing here does not meet a
        // null.
        Boolean isFeatured = data.getBoolean("com.cyneria.iq.extra_is_screen_featured");
        boolean isExternalCall = data.containsKey("com.cyneria.iq.is_external_call");

        slidingMenu = SlidingMenuHolder.slidingMenu;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils.setupSlidingMenu(activity, slidingMenu, this.getSupportActionBar());


        filterList = findViewById(R.id.ProductFilterList);
        pager = findViewById(R.id.pagerProducts);
        pager.setCurrentItem(selectedIndex);

        categories = MenuFragment.findSubMenu(activity, selectedCategoryId);

        // Kept so that onResume can put this top-level category back into GlobalState.
        currentCategory = globalState.getMenuCategories();
        selectedCategory = categories.get(selectedIndex);

        // Only a featured screen with exactly one sub-category hides the filter button and arrow,
        // because there is no other page to choose.
        if (isFeatured && categories.size() == 1) {
            filterList.hideFilterButton();
            filterList.hideFilterArrow();
        }

        displayInitProducts();
    }

    /**
     * Builds the adapter, then attaches the page and filter listeners, then resolves the requested
     * category, and only then passes the title and categories to the filter and initializes it.
     */
    private void displayInitProducts() {
        String title;

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);


        title = categories.get(selectedIndex).getTitle();


        pagerAdapter = new CategoryPagerAdapter(activity, this.getSupportFragmentManager(), categories);

        pager.setPageMargin(4);
        pager.setPageMarginDrawable(R.color.mainScreenDividerColor);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // GlobalState is written first, so the second breadcrumb read from it is the new
                // page's title.
                selectedCategory = categories.get(i);
                globalState.secondaryMenuCategories = selectedCategory;

                filterList.setSelectedFilterItem(i);
                String filterItemTitle = filterList.getPageCategoryTitle();

                breadcrumbs = new ArrayList<>();
                breadcrumbs.add(globalState.getMenuCategories().getTitle());
                breadcrumbs.add(globalState.getSecondaryMenuCategories().getTitle());
                Gson gson = AppUtils.gson;
            }
        });

        filterList.setListener(new FilterListView.OnFilterListener() {
            @Override
            public void onFilterOpened() {
                filterOpen = true;
            }

            @Override
            public void onFilterSelected(int selected) {
                filterOpen = false;
                // Changing the pager item fires onPageSelected when the index differs from the
                // current page, which updates GlobalState and the filter.
                selectedIndex = selected;
                pager.setCurrentItem(selectedIndex, false);
            }
        });

        // This runs only when no title was passed. Example: ids "5" and "6" with a requested id of
        // "6" give selectedIndex 1, page 1, and the parent name of "6" as the title.
        if (pageTitle.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCatId().equals(String.valueOf(selectedCategoryId))) {
                    selectedIndex = i;
                    pageTitle = categories.get(i).getParentName();
                    title = categories.get(selectedIndex).getTitle();
                    pager.setCurrentItem(selectedIndex, false);

                    selectedCategory = categories.get(selectedIndex);
                    globalState.secondaryMenuCategories = selectedCategory;
                }
            }
        }

        filterList.setPageTitle(pageTitle);
        filterList.setCategories(categories, selectedIndex);
        filterList.initialize();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These are written back before the breadcrumbs, which read them through GlobalState
        // getters.
        globalState.secondaryMenuCategories = selectedCategory;
        globalState.menuCategories = currentCategory;
        breadcrumbs = new ArrayList<>();
        breadcrumbs.add(globalState.getMenuCategories().getTitle());
        breadcrumbs.add(globalState.getSecondaryMenuCategories().getTitle());
        Gson gson = AppUtils.gson;
        this.sendBroadcast(new Intent("pip_media_control").putExtra("control_type", 3));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_channels, menu);

        return true;
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        // When logged out, login is shown and logout is hidden; when logged in, only login is
        // hidden and logout keeps its inflated visibility.
        if (!AppUtils.isLoggedIn(this)) {
            menu.findItem(R.id.menu_login).setVisible(true);
            menu.findItem(R.id.menu_logout).setVisible(false);
        } else {
            menu.findItem(R.id.menu_login).setVisible(false);
        }
        if (this.globalState.setTopBoxFound) {
            menu.findItem(R.id.menu_remote_control).setVisible(true);
        } else {
            menu.findItem(R.id.menu_remote_control).setVisible(false);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                SlidingMenuHolder.slidingMenu.toggle();
                break;
            case R.id.menu_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.menu_remote_control:
                SlidingMenuHolder.slidingMenu.showSecondaryMenu(true);
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }
}
