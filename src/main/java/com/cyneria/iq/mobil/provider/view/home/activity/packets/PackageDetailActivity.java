/*
 * Shows a package menu entry as swipeable tabs, with one page for each sub menu item. onCreate
 * reads the menu item and an optional starting sub menu position from the intent extras, then
 * binds the views and passes the sub menu list to showMenuItems through the presenter's view.
 * showMenuItems builds the pager adapter, wires analytics for each page change and links the tabs,
 * then jumps to the requested page. The showcase, featured-category and empty-state callbacks do
 * nothing here.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.packets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.search.SearchActivity;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.ShowCaseData;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.CommonUtils;
import unnamed.DepthPageTransformer;
import unnamed.NavigationPath;
import unnamed.PackageDetailPagerAdapter;
import unnamed.PackageDetailPresenter;
import unnamed.PackageDetailView;
import unnamed.PageTracker;

public class PackageDetailActivity extends BaseActivity implements PackageDetailView {

    public static final int DEFAULT_VALUE = 0;
    public PackageDetailPresenter presenter;
    public Unbinder unbinder;
    public MenuListItem menuItem;
    public String title;
    public int subMenuPosition;
    @BindView(R.id.tabsLayout) public TabLayout tabLayout;
    @BindView(R.id.vpDetail) public ViewPager viewPagerDetail;
    @BindView(R.id.tvTitle) public TextView textViewTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are optional; without them menuItem stays null and the empty-state path below
        // is taken.
        Bundle intent = getIntent().getExtras();

        if (intent != null) {
            menuItem = intent.getParcelable("TAG_EXTRA_MENU_ITEM");
            // -1 when no sub menu position is given
            subMenuPosition = intent.getInt("TAG_EXTRA_SUB_MENU_ITEM_POS", -1);
            title = menuItem != null ? menuItem.getTitle() : null;
        }

        // The layout is set after the extras are read and before binding, because ButterKnife.bind
        // needs the inflated views.
        setContentView(R.layout.activity_package_detail);

        // Kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);

        View ibBack = findViewById(R.id.ib_back);

        ibBack.setOnClickListener(this::onClickBack);

        textViewTitle.setText(title);

        presenter = new PackageDetailPresenter(this);
        // Returns before the pager is configured, so the tabs and the pager stay empty.
        if (menuItem == null) {
            showEmptyState();
            return;
        }
        List<MenuListItem> menuItems = menuItem.getSubMenu();

        presenter.view.showMenuItems(menuItems);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is nulled after unbinding so it cannot be reused.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showMenuItems(List<MenuListItem> menus) {
        List<String> screenNames = new ArrayList<>();
        screenNames.add("top");
        screenNames.add("category");

        AnalyticsManager.getInstance().trackSlider(new NavigationPath(screenNames, null), viewPagerDetail);
        PackageDetailPagerAdapter pagerAdapter = new PackageDetailPagerAdapter(getSupportFragmentManager(), menus, title);
        // Keeps two pages on each side of the current one alive, so nearby sub menu pages are not
        // rebuilt when the user swipes back to them.
        viewPagerDetail.setOffscreenPageLimit(2);
        viewPagerDetail.setAdapter(pagerAdapter);
        viewPagerDetail.setPageTransformer(true, new DepthPageTransformer());
        viewPagerDetail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // fragmentMap is keyed by the position as a string; for example, page 1 looks
                    // up "1". The position also indexes menuItem's sub menu, which is the list
                    // passed to the adapter from onCreate.
                    PageTracker.getInstance().trackPage((Fragment) pagerAdapter.fragmentMap.get(String.valueOf(position)));
                    // For a menu id of 42 the tracked path is menu/top/{42}.
                    AnalyticsTracker.trackMenuClick(PackageDetailActivity.this
                            , CommonUtils.newBuilder("menu/top/{").append(menuItem.getId()).append("}").toString()
                            , menuItem.getSubMenu().get(position).getTitle(), null);
                }
            });
        // With autoRefresh false, the tabs are not rebuilt if the adapter's data changes later.
        tabLayout.setupWithViewPager(viewPagerDetail, false);

        // Runs after the tabs are linked, so the selected tab follows the pager. Because the
        // listener is already registered, moving to another page also fires the analytics in
        // onPageSelected; -1 leaves the first page showing.
        if (subMenuPosition != -1) {
            viewPagerDetail.setCurrentItem(subMenuPosition);
        }
    }

    @Override
    public void showShowCases(List<ShowCaseData> showCases) {

    }

    @Override
    public void showFeaturedCategories(List<FeaturedCategoriesData> featuredItems) {

    }

    @OnClick(R.id.ib_search)
    public void onClickSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Both the on-screen back button, through onClickBack, and the system back action come here,
     * so every back action logs the click before the activity finishes.
     */
    @Override
    public void onBackPressed () {
        AnalyticsTracker.trackButtonClick(this, null, "Geri", null);
        super.onBackPressed();
    }
}
