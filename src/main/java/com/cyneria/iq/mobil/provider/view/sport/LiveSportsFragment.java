/*
 * Shows one sport menu item's screen: a title bar, a row of sub-menu tabs, a banner pager and a
 * list of content modules. onCreate reads the menu item and the weekly flag from the arguments.
 * onActivityCreated then builds the tabs, fills the module list and sends the showcase catalog
 * request through a ContentPresenter. Tabs and packageModels are filled together, so a tab's
 * position is also its index into that list. Selecting or reselecting a tab opens
 * LiveSportsDetailActivity with that position and records an analytics event. The tab list is
 * saved in the instance state and rebuilt from it on restore.
 */
package com.cyneria.iq.mobil.provider.view.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.util.LoopingCirclePageIndicator;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.sport.adapter.ModuleCategoryListAdapter;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;
import com.cyneria.iq.models.ShowCaseData;
import com.cyneria.tod.mobil.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.TaggedClickListener;
import unnamed.BannerPagerAdapter;
import unnamed.BannerType;
import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.ContentPresenter;
import unnamed.DepthPageTransformer;
import unnamed.NavigationPath;
import unnamed.LiveSportsPageListener;
import unnamed.ViewRef;
import unnamed.ViewPresenter;
import unnamed.ShowCaseCallback;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveSportsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, ViewRef {

    /**
     * Bundle key under which packageModels is saved in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String TAG_ARGUMENT_TAB_LIST = "TAG_ARGUMENT_TAB_LIST";

    /**
     * Static, so all instances share one value, set from the arguments in onCreate. When it is
     * non-null, onActivityCreated opens the first tab's detail on a first creation.
     */
    private static String TAG_WEEKLY_PAGE;

    @BindView(R.id.tabsLayout)
    public TabLayout tabLayout;

    @BindView(R.id.tvTitle)
    public TextView textViewTitle;

    @BindView(R.id.ivTitle)
    public ImageView imageViewTitle;
    @BindView(R.id.vpPoster)
    public ViewPager viewPagerPosters;

    @BindView(R.id.rvFeatureCategoryList)
    public RecyclerView recyclerViewCategoryList;

    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;

    @BindView(R.id.indicator)
    public LoopingCirclePageIndicator circlePageIndicator;
    @BindView(R.id.ib_login)
    public ImageButton imageButtonLogin;
    @BindView(R.id.ib_remote_controller)
    public ImageButton imageButtonRemoteController;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.s_for_status_bar)
    public Space spaceForStatusBar;
    @BindView(R.id.v_for_translucent_status_bar)
    public View viewForTranslucentStatusBar;
    @BindView(R.id.ivBackButton)
    public ImageView imageViewBackButton;
    @BindView(R.id.ib_search)
    public ImageButton imageButtonSearch;

    /**
     * Sub-menu items in tab order; the item at index i belongs to the tab at position i.
     */
    private List<MenuListItem> packageModels = new ArrayList<>();

    private MenuListItem menuListItem;

    private ModuleCategoryListAdapter moduleCategoryListAdapter;

    private ViewPresenter<ViewRef> presenter;
    public BannerPagerAdapter showCaseAdapter;

    /**
     * Tab position opened automatically for a weekly page.
     */
    public static final int firstTabIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_sports, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title, the back button and the search button are set up only when a menu item came
        // in the arguments; otherwise they keep their layout defaults.
        if (menuListItem != null) {

            textViewTitle.setText(menuListItem.getTitle());

            imageViewTitle.setVisibility(View.GONE);
            imageViewBackButton.setVisibility(View.VISIBLE);
            imageViewBackButton.setOnClickListener(this::onBackButtonClicked);

            imageButtonSearch.setVisibility(View.VISIBLE);
            imageButtonSearch.setOnClickListener(new TaggedClickListener(this, 22));
        }
        // showBanners writes items into this adapter, so it has to exist before showBanners runs.
        showCaseAdapter = new BannerPagerAdapter(getFragmentManager());

        circlePageIndicator.setSnap(true);
        // The module adapter, presenter, module list and showcase request are set up on every
        // creation. On restore the tabs are rebuilt from the saved list.
            moduleCategoryListAdapter = new ModuleCategoryListAdapter(LiveSportsFragment.this, menuListItem.getId());
            // With no item animator, list changes from setItems show without change animations.
            recyclerViewCategoryList.setItemAnimator(null);
            recyclerViewCategoryList.setAdapter(moduleCategoryListAdapter);
            presenter = new ContentPresenter(this);
            if (savedInstanceState != null) {
                showTabs(savedInstanceState.getParcelableArrayList(TAG_ARGUMENT_TAB_LIST));
            } else {
                showTabs(menuListItem.getSubMenu());
            }

            // The modules come straight from the menu item, so the list is filled without a
            // network call and the busy wheel is hidden in showModules.
            ContentPresenter modulePresenter = (ContentPresenter) presenter;
            if (menuListItem != null && menuListItem.getModuleList() != null) {
                ViewRef view = modulePresenter.host;
                List<ModuleListItem> moduleList = menuListItem.getModuleList();
                ((LiveSportsFragment) view).showModules(moduleList);
            }

            ContentPresenter showCasePresenter = (ContentPresenter) presenter;
            Context context = requireContext();
            String id = menuListItem.getId();
            CompositeDisposable disposables = showCasePresenter.disposables;
            // The catalog request is keyed by the menu item's id, and its result is observed on
            // the Android main thread so the callback can touch views.
            Single request = showCasePresenter.requestCache.fetchCatalog(id).observeOn(AndroidSchedulers.mainThread());
            ShowCaseCallback callback = new ShowCaseCallback(showCasePresenter, context);
            request.subscribe(callback);
            // Adding the callback to the presenter's CompositeDisposable means disposing that set
            // also disposes this subscription.
            disposables.add(callback);


        // The listener is added only after showTabs has built the tabs, so building them does not
        // go through onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        // Opened only on a first creation and only when showTabs kept at least one item, since
        // openPackageDetail reads packageModels.get(0).
        if (TAG_WEEKLY_PAGE != null && savedInstanceState == null && !packageModels.isEmpty())
            openPackageDetail(firstTabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            menuListItem = getArguments().getParcelable("TAG_EXTRA_MENU_ITEM");
            TAG_WEEKLY_PAGE = getArguments().getString("TAG_IS_WEEKLY_PAGE");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // packageModels is created as an ArrayList and is only cleared and appended to, so this
        // cast holds.
        outState.putParcelableArrayList(TAG_ARGUMENT_TAB_LIST, (ArrayList<? extends Parcelable>) packageModels);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page changes on the banner pager are reported to a LiveSportsPageListener that holds
        // this fragment.
        viewPagerPosters.addOnPageChangeListener(new LiveSportsPageListener(this));
    }


    @Override
    public void updateView() {
    }

    @Override
    public void hideLoginButton() {
        // The click listener is cleared as well, so a hidden button holds no handler.
        imageButtonLogin.setVisibility(View.GONE);
        imageButtonLogin.setOnClickListener(null);
    }

    @Override
    public void hideRemoteControllerButton() {
        imageButtonRemoteController.setVisibility(View.GONE);
        imageButtonRemoteController.setOnClickListener(null);
    }

    @Override
    public void showLoginButton() {
        imageButtonLogin.setVisibility(View.VISIBLE);
        imageButtonLogin.setOnClickListener(v -> onLoginButtonClicked());
    }

    @Override
    public void showRemoteControllerButton() {
        imageButtonRemoteController.setVisibility(View.VISIBLE);
        imageButtonRemoteController.setOnClickListener(this::onRemoteControllerButtonClicked);
    }

    @Override
    public void setupStatusBar() {
        int statusBarHeight = this.getStatusBarHeight();
        spaceForStatusBar.setMinimumHeight(statusBarHeight);
        // The spacer and the translucent view both take the status bar height. The offset listener
        // then toggles the view: with a scroll range of 300 it shows at offset -300 and hides at
        // -150.
        ViewGroup.LayoutParams params = viewForTranslucentStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        viewForTranslucentStatusBar.requestLayout();
        // The status-bar view shows only while the bar is fully collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, verticalOffset) ->
                viewForTranslucentStatusBar.setVisibility(Math.abs(verticalOffset) == bar.getTotalScrollRange() ? View.VISIBLE : View.GONE));
    }

    public void showBanners(final List<ShowCaseData> list) {

        // A null list leaves the pager unchanged.
        if (list == null) {
            return;
        }

        // The pager field is null once the view binding has been cleared, so banners that come in
        // after that are dropped.
        if (viewPagerPosters == null) {
            return;
        }

        showCaseAdapter.setItems(list);
        showCaseAdapter.placementType = "sport_banner";
        viewPagerPosters.setAdapter(showCaseAdapter);

        viewPagerPosters.setPageTransformer(true, new DepthPageTransformer());

        // The page indicator is shown only for two or more banners; a single banner hides it.
        if (list.size() > 1) {
            circlePageIndicator.setVisibility(View.VISIBLE);
            circlePageIndicator.setViewPager(viewPagerPosters);
        } else {
            circlePageIndicator.setVisibility(View.GONE);
        }
    }

    public void showTabs(List<MenuListItem> list) {
        // Clearing both first keeps packageModels and the tabs the same length and order.
        packageModels.clear();
        tabLayout.removeAllTabs();
        if (!list.isEmpty()) {
            for (MenuListItem item : list) {
                // Items that are null or have a null or empty title are skipped in both lists. For
                // example, items titled "Golf", "" and null give a single tab.
                if (item != null && item.getTitle() != null && !item.getTitle().equals("")) {
                    String title = item.getTitle();
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(title);
                    // With false the new tab is not selected, so no detail screen opens while tabs
                    // are built.
                    tabLayout.addTab(tab, false);
                    packageModels.add(item);
                }
            }
        }
    }

    /**
     * Needs moduleCategoryListAdapter, which is created in onActivityCreated.
     */
    public void showModules(List<ModuleListItem> moduleList) {
        moduleCategoryListAdapter.setItems(moduleList);
        busyWheel.setVisibility(View.GONE);
    }

    public MenuListItem getMenuListItem() {
        return menuListItem;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting the current tab opens the same detail screen again.
        openPackageDetail(tab.getPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        openPackageDetail(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Starts the detail activity with the parent menu item and the tab position. It then looks up
     * that position's sub-menu item in packageModels and tracks a button event with that item's id
     * and title. The path is chosen by configureTracking.
     */
    public void openPackageDetail(int subMenuPos) {
        Intent intent = new Intent(getActivity(), LiveSportsDetailActivity.class);
        intent.putExtra("TAG_EXTRA_PACKAGE_ID", menuListItem.getId());
        intent.putExtra("TAG_EXTRA_PACKAGE_NAME", menuListItem.getTitle());
        intent.putExtra("TAG_EXTRA_MENU_ITEM", menuListItem);
        intent.putExtra("TAG_EXTRA_SUB_MENU_ITEM_POS", subMenuPos);
        startActivity(intent);

        final MenuListItem subMenuItem = packageModels.get(subMenuPos);

        String packageId = subMenuItem.getId();
        String packageName = subMenuItem.getTitle();

        NavigationPath.NavigationPathBuilder builder = new NavigationPath.NavigationPathBuilder();
        configureTracking(builder);
        final NavigationPath params = builder.build();

        String screenName = AnalyticsManager.getInstance().screenNameFor(LiveSportsDetailActivity.class);

        AnalyticsEvent evt = BannerType.BUTTON.create(params, packageId, packageName, screenName);
        AnalyticsManager.getInstance().trackEvent(evt);

        // Only the first tab also logs a menu click. For a menu id "42" the path is
        // "menu/top/{42}", and the label is the first tab's title.
        if (subMenuPos == 0) {
            AnalyticsTracker.trackMenuClick(getContext(),
                    CommonUtils.newBuilder("menu/top/{")
                            .append(menuListItem.getId())
                            .append("}")
                            .toString(), packageModels.get(subMenuPos).getTitle(), null);
        }
    }

    /**
     * Builds the tabs again from the packages already shown.
     */
    public void refreshTabs() {
        // A copy is passed because showTabs clears packageModels before reading its argument;
        // passing the field itself would iterate an emptied list.
        showTabs(new ArrayList<>(packageModels));
    }

    public void configureTracking(NavigationPath.NavigationPathBuilder builder) {
        // The home path is used when the fragment's host activity is a HomeActivity, and the
        // default path otherwise.
        if (transparentStatusBarActivity instanceof HomeActivity) {
            builder.withHomePath();
        } else {
            builder.withDefaultPath();
        }
    }

    private void onBackButtonClicked(View view) {
        onBackButtonClicked();
    }

    private void onLoginButtonClicked() {
        openLoginActivity();
    }

    private void onRemoteControllerButtonClicked(View view) {
        handleButtonClick();
    }
}
