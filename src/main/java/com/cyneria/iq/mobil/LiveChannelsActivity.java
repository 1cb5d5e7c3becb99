/*
 * Shows the sub-categories of one menu category as the pages of a ViewPager, with a FilterListView
 * acting as a dropdown that mirrors the current page. onCreate reads the page title and category
 * id from the launching Intent, resolves the sub-category list through MenuFragment.findSubMenu,
 * and moves the pager to the page whose category id matches. A filter pick moves the pager, and
 * the page listener then updates the filter selection and writes the chosen category into the
 * shared GlobalState singleton. onResume writes the selection and top-level category back into
 * GlobalState, so it describes this screen again after returning from another one.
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
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LiveChannelsPagerAdapter;
import unnamed.MenuFragment;
import unnamed.SlidingMenuActivity;

public class LiveChannelsActivity extends SlidingMenuActivity {

    public LiveChannelsPagerAdapter pagerAdapter;
    public ViewPager pager;
    public FilterListView filterList;
    public LiveChannelsActivity activity;
    /**
     * True from onFilterOpened until onFilterSelected; onBackPressed reads it to close the
     * dropdown instead of leaving the screen.
     */
    public boolean filterOpen = false;
    public String pageTitle, selectedCategoryId;
    public String categoryTitle = "";
    public ArrayList<String> breadcrumbs;
    /**
     * Static, so every instance of this activity shares one list, and the latest onCreate replaces
     * it.
     */
    public static List<MenuCategoriesModel> categories;
    public MenuCategoriesModel currentCategory;
    public GlobalState globalState;
    public SlidingMenu slidingMenu;
    public MenuCategoriesModel selectedCategory;
    /**
     * Index into categories; it stays 0, the first sub-category, unless a category id in the list
     * matches the requested one.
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
        setContentView(R.layout.activity_live_channels);
        activity = this;
        globalState = GlobalState.getInstance();
        Bundle data = this.getIntent().getExtras();

        // The sliding menu is held statically in SlidingMenuHolder and shared between screens;
        // setupSlidingMenu attaches it to this activity's action bar.
        slidingMenu = SlidingMenuHolder.slidingMenu;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils.setupSlidingMenu(activity, slidingMenu, this.getSupportActionBar());

        // The launching Intent must carry extras, since data is read without a null check.
        pageTitle = data.getString("com.cyneria.iq.extra_page_title");
        selectedCategoryId = data.getString("com.cyneria.iq.extra_selected_menu_categoryid");
        boolean isExternalCall = data.containsKey("com.cyneria.iq.is_external_call");

        // Kept final so the page listener below can index into it; it is the same list that the
        // static field points to.
        final List<MenuCategoriesModel> ownCategories = MenuFragment.findSubMenu(activity, selectedCategoryId);
        categories = ownCategories;
        // Null means findSubMenu found nothing for this id, so the screen closes before any view
        // is set up.
        if (categories == null) {
            finish();
            return;
        } else {
            selectedCategory = categories.get(selectedIndex);
            // Kept so that onResume can put this top-level category back into GlobalState.
            currentCategory = globalState.getMenuCategories();
            categoryTitle = categories.get(selectedIndex).getTitle();
        }
        pager = this.findViewById(R.id.pagerLiveTv);
        filterList = this.findViewById(R.id.CustomList);
        filterList.initialize();

        pagerAdapter = new LiveChannelsPagerAdapter(activity, this.getSupportFragmentManager(), categories);

        pager.setPageMargin(4);
        pager.setPageMarginDrawable(R.color.mainScreenDividerColor);
        pager.setAdapter(pagerAdapter);

        // Example: with category ids "10", "11" and "12" and a requested id of "11", selectedIndex
        // becomes 1, the pager jumps to page 1 without animation, and pageTitle becomes that
        // category's parent name. If nothing matches, page 0 stays selected.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCatId().equals(String.valueOf(selectedCategoryId))) {
                selectedIndex = i;
                pager.setCurrentItem(selectedIndex, false);
                pageTitle = categories.get(i).getParentName();
                categoryTitle = categories.get(selectedIndex).getTitle();
                filterList.setCategories(categories, selectedIndex);

                selectedCategory = categories.get(selectedIndex);
                globalState.secondaryMenuCategories = selectedCategory;
            }
        }


        // onPageSelected takes a page index into categories. The category at that position becomes
        // the selection both here and in GlobalState, and the filter list is moved to the same entry.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedCategory = ownCategories.get(position);
                globalState.secondaryMenuCategories = selectedCategory;

                filterList.setSelectedIndex(position);
                filterList.setPageCategoryTitle(ownCategories.get(position).getTitle());
                filterList.setSelectedFilterItem(position);
                categoryTitle = filterList.getPageCategoryTitle();

                // The breadcrumbs are rebuilt on every page change as the page title followed by
                // the new category title.
                breadcrumbs = new ArrayList<>();
                breadcrumbs.add(pageTitle);
                breadcrumbs.add(categoryTitle.toString());
                Gson gson = AppUtils.gson;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        filterList.setListener(new FilterListView.OnFilterListener() {
            @Override
            public void onFilterOpened() {
                filterOpen = true;
            }

            @Override
            public void onFilterSelected(int selected) {
                // Changing the pager item fires onPageSelected when the index differs from the
                // current page, which keeps the filter and GlobalState in step.
                filterOpen = false;
                selectedIndex = selected;
                pager.setCurrentItem(selectedIndex, false);
            }
        });

        // This runs only when the title extra was empty and the first loop left it empty, because
        // nothing matched or the matched parent name was empty.
        if (pageTitle.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCatId().equals(String.valueOf(selectedCategoryId))) {
                    pageTitle = categories.get(i).getParentName();
                    categoryTitle = categories.get(i).getTitle();
                    pager.setCurrentItem(i, false);
                    selectedIndex = i;
                    selectedCategory = categories.get(i);
                }
            }
        }

        // The filter receives the title and selection only after both lookups have run.
        filterList.setPageTitle(pageTitle);
        filterList.setCategories(categories, selectedIndex);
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
        // Another screen may have changed these shared GlobalState fields, so they are written
        // back on every resume.
        globalState.secondaryMenuCategories = selectedCategory;
        globalState.menuCategories = currentCategory;
        breadcrumbs = new ArrayList<>();
        breadcrumbs.add(pageTitle);
        breadcrumbs.add(categoryTitle.toString());
        Gson gson = AppUtils.gson;
    }

    @Override
    public final void onStop() {
        super.onStop();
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
        // The remote-control item is visible only when GlobalState reports a set-top box.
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
