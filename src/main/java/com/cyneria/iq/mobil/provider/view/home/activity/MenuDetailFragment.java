/*
 * Shows either the home menu or a single package's page: a banner pager of showcases with a page
 * indicator, a row of tabs and a vertical list of featured categories. Whether packageModelData,
 * read from the arguments in onCreate, is null picks the mode. When it is null, the presenter
 * loads the whole menu. Otherwise the package's sub-menu becomes the tabs, and showcases and
 * featured categories are loaded for the package id. The MenuPresenter made in onViewCreated is
 * handed this fragment as its MenuView, and the shown category, showcase and tab lists are kept
 * across state saves. Tab selections and featured-category clicks open other activities and send
 * analytics events, and a favorites-refresh action makes the next onResume reload everything.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.util.LoopingCirclePageIndicator;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.LiveTvChannelsFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsActivity;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.ShowCaseData;
import com.cyneria.tod.mobil.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BannerPagerAdapter;
import unnamed.BannerType;
import unnamed.BaseFragment;
import unnamed.CallbackDispatcher3;
import unnamed.CallbackDispatcher4;
import unnamed.DepthPageTransformer;
import unnamed.DispatchingClickListener;
import unnamed.ListAction;
import unnamed.MenuClickListener;
import unnamed.MenuPageChangeListener;
import unnamed.MenuPresenter;
import unnamed.MenuView;
import unnamed.NavigationPath;
import unnamed.TaggedClickListener;
import unnamed.TextHelper;
import unnamed.ToolbarOffsetListener;
import unnamed.ViewPresenter;
import unnamed.ViewClickListener2;

public class MenuDetailFragment extends BaseFragment
        implements MenuView, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys under which onSaveInstanceState stores the category, showcase and tab lists;
     * onViewCreated reads them back.
     */
    private static final String TAG_ARGUMENT_CATEGORY_LIST = "TAG_ARGUMENT_CATEGORY_LIST";

    private static final String TAG_ARGUMENT_SHOWCASE_LIST = "TAG_ARGUMENT_SHOWCASE_LIST";

    private static final String TAG_ARGUMENT_TAB_LIST = "TAG_ARGUMENT_TAB_LIST";

    public static final int DEFAULT_TAB_INDEX = 0;

    @BindView(R.id.htab_tabs)
    public TabLayout tabLayout;

    @BindView(R.id.containerContinueWatching)
    public FrameLayout containerContinueWatching;

    @BindView(R.id.rvFeatureCategoryList)
    public RecyclerView recyclerViewCategoryList;

    @BindView(R.id.vpPoster)
    public ViewPager viewPagerPosters;

    @BindView(R.id.s_for_status_bar)
    public Space spaceForStatusBar;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.ivTitle)
    public ImageView imageViewTitle;

    @BindView(com.obsalio.nmhms.R.id.tvTitle)
    public TextView textViewTitle;

    @BindView(R.id.ivBackButton)
    public ImageView imageViewBackButton;

    @BindView(R.id.v_for_translucent_status_bar)
    public View viewForTranslucentStatusBar;

    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.indicator)
    public LoopingCirclePageIndicator circlePageIndicator;

    @BindView(R.id.ib_login)
    public ImageButton imageButtonLogin;

    @BindView(R.id.ib_search)
    public ImageButton buttonSearch;

    @BindView(R.id.ib_remote_controller)
    public ImageButton imageButtonRemoteController;

    @BindView(R.id.ib_secure_device_test)
    public ImageButton secureDeviceTest;

    /**
     * Created in onViewCreated, so it is null until the view exists; several methods cast it to
     * MenuPresenter to reach its loaders and disposables.
     */
    private ViewPresenter<MenuView> presenter;

    /**
     * Created in onViewCreated, and set on viewPagerPosters only once showShowCases receives a
     * non-null list.
     */
    private BannerPagerAdapter showCaseAdapter;

    /**
     * Built in onCreate rather than with the view, with the package id when a package is shown;
     * onDestroyView releases it.
     */
    private FeaturedCategoryListAdapter featuredCategoryListAdapter;

    /**
     * The menu item this page shows, or null for the home menu; it picks home or package behaviour
     * in onCreate, onViewCreated, onResume, openTab and the click handlers.
     */
    private MenuListItem packageModelData;

    /**
     * Tabs currently shown, in tab order: a tab's position is its index here, and
     * featured-category clicks search this list by id.
     */
    private List<MenuListItem> packageModels = new ArrayList<>();

    /**
     * Set by onFavoritesRefreshRequested and consumed by the next onResume, which reloads and
     * resets it.
     */
    private boolean update = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_menu_detail, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            packageModelData = getArguments().getParcelable("TAG_EXTRA_MENU_ITEM");
        }
        // Without a menu item the adapter is built for the home page; with one it also gets the
        // package id.
        if (packageModelData == null) {
            featuredCategoryListAdapter = new FeaturedCategoryListAdapter((AppCompatActivity) getActivity(), this);
        } else {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            String id = packageModelData.getId();
            packageModelData.getTitle();
            featuredCategoryListAdapter = new FeaturedCategoryListAdapter(activity, id, this);
        }

        TextHelper.getInstance().addEntry(this, new CallbackDispatcher4(this, 19));
    }

    /**
     * Opens the screen for a clicked featured category, then sends a button event. The two special
     * ids open live TV or live sports, but only when packageModels holds a tab with the matching
     * id, compared case-insensitively; if no tab matches, nothing opens but the event is still
     * sent. Any other id opens CategoryDetailActivity, which also gets the package name and id
     * when this page shows a package.
     */
    public static void onFeaturedCategoryClicked(MenuDetailFragment owner, FeaturedCategoriesData categoryModel) {
        String featuredCategoryId = categoryModel.getFeaturedCategoryId();
        String categoryName = categoryModel.getFeaturedCategoryName();
        switch (featuredCategoryId) {
            case "CanliTV":
                Intent liveTvChannelsIntent = new Intent(owner.getActivity(), LiveTvChannelsActivity.class);
                for (MenuListItem menuItem : owner.packageModels) {
                    if (menuItem.getId().toLowerCase().equals("CANLI TV".toLowerCase())) {
                        liveTvChannelsIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                        liveTvChannelsIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", categoryName);
                        liveTvChannelsIntent.putExtra("EXTRA_CHANNEL_FILTER_NAME", menuItem.getTitle());
                        owner.startActivity(liveTvChannelsIntent);
                        // This break leaves only the for loop; the break after the loop ends the
                        // switch case.
                        break;
                    }
                }
                break;
            case "HaftaninMaclari":
                Intent liveSportsIntent = new Intent(owner.getActivity(), LiveSportsActivity.class);
                for (MenuListItem menuItem : owner.packageModels) {
                    if (menuItem.getId().toLowerCase().equals("SPOR".toLowerCase())) {
                        liveSportsIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                        liveSportsIntent.putExtra("TAG_IS_WEEKLY_PAGE", "TAG_IS_WEEKLY_PAGE");
                        owner.startActivity(liveSportsIntent);
                        break;
                    }
                }
                break;
            default:
                Intent categoryDetailIntent = new Intent(owner.getActivity(), CategoryDetailActivity.class);
                categoryDetailIntent.putExtra("TAG_EXTRA_CATEGORY_ID", featuredCategoryId);
                categoryDetailIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", categoryName);
                if (owner.packageModelData != null) {
                    categoryDetailIntent.putExtra("TAG_EXTRA_SUB_CATEGORY_NAME", "");
                    categoryDetailIntent.putExtra("TAG_EXTRA_PACKAGE_NAME", owner.packageModelData.getTitle());
                    categoryDetailIntent.putExtra("TAG_EXTRA_PACKAGE_ID", owner.packageModelData.getId());
                }

                categoryDetailIntent.putExtra("TAG_CONTENT_NO_MESSAGE", categoryModel.getEmptyContentMessage());
                owner.startActivity(categoryDetailIntent);
        }

        // Reached after every branch. The path records whether the page sits under HomeActivity,
        // and the screen name is looked up for CategoryDetailActivity in every case.
        final NavigationPath.NavigationPathBuilder builder = new NavigationPath.NavigationPathBuilder();
        owner.setTrackingSource(builder);
        final NavigationPath navigationPath = builder.build();
        String screenName = AnalyticsManager.getInstance().screenNameFor(CategoryDetailActivity.class);
        AnalyticsEvent analyticsEvent = BannerType.BUTTON.create(navigationPath,
                (Object) featuredCategoryId, (Object) categoryName, (Object) screenName);
        AnalyticsManager.getInstance().trackEvent(analyticsEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter's subscriptions and drops them, then releases the category
        // adapter. This relies on onViewCreated having set presenter.
        MenuPresenter menuPresenter = (MenuPresenter) presenter;
        menuPresenter.disposables.dispose();
        menuPresenter.disposables = null;
        featuredCategoryListAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only after a favorites change set update, clearing the activity's view models
        // first; unlike reloadData it leaves the refresh spinner as it is.
        if (update) {
            getActivity().getViewModelStore().clear();
            if (packageModelData == null) {
                ((MenuPresenter) presenter).loadMenu();
            } else {
                if (packageModelData.isHasItems()) {
                    populateTabs(packageModelData.getSubMenu());
                }

                ((MenuPresenter) presenter).loadShowCase(packageModelData.getId());
                ((MenuPresenter) presenter).loadFeaturedCategories(packageModelData);
            }
            // Puts the showcase indicator back on the first page.
            circlePageIndicator.setCurrentItem(0);
            update = false;
        }

        AppUtils.isLoggedIn(requireContext());
        // Hidden on every resume; the click listener set in onViewCreated stays attached.
        secureDeviceTest.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The casts need the adapters' item lists and packageModels to be ArrayLists of Parcelable
        // items, and showCaseAdapter must exist, so this runs correctly only once the view has
        // been created.
        outState.putParcelableArrayList(TAG_ARGUMENT_CATEGORY_LIST,
                (ArrayList<? extends Parcelable>) featuredCategoryListAdapter.items);
        outState.putParcelableArrayList(TAG_ARGUMENT_SHOWCASE_LIST,
                (ArrayList<? extends Parcelable>) showCaseAdapter.items);
        outState.putParcelableArrayList(TAG_ARGUMENT_TAB_LIST,
                (ArrayList<? extends Parcelable>) packageModels);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A package page shows its title as text instead of the title image, plus back and search
        // buttons; the home page keeps the layout's defaults.
        if (packageModelData != null) {
            textViewTitle.setText(packageModelData.getTitle());
            imageViewTitle.setVisibility(View.GONE);
            imageViewBackButton.setVisibility(View.VISIBLE);
            imageViewBackButton.setOnClickListener(new ViewClickListener2(this, 8));
            buttonSearch.setVisibility(View.VISIBLE);

            buttonSearch.setOnClickListener(new DispatchingClickListener(this, 13));
        }

        viewPagerPosters.addOnPageChangeListener(new MenuPageChangeListener(this));

        // Registers the poster pager with analytics as a slider, with a path marked as reached
        // from home or from a sub page.
        final NavigationPath.NavigationPathBuilder headerBuilder = new NavigationPath.NavigationPathBuilder();
        headerBuilder.inSlider();
        setTrackingSource(headerBuilder);
        final NavigationPath headerNavPath = headerBuilder.build();
        AnalyticsManager.getInstance().trackSlider(headerNavPath, viewPagerPosters);

        // Made here rather than in onCreate, so each new view gets a fresh presenter; it must
        // exist before the loads further down.
        presenter = new MenuPresenter(this, getContext());

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerViewCategoryList.setContentDescription(packageModelData == null
                ? getString(R.string.text_home)
                : packageModelData.getTitle());

        featuredCategoryListAdapter.clickListener = new CallbackDispatcher3(this, 14);
        LinearLayoutManager layoutManagerCategoryList = new LinearLayoutManager(getContext());
        layoutManagerCategoryList.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewCategoryList.setLayoutManager(layoutManagerCategoryList);
        recyclerViewCategoryList.setHasFixedSize(true);
        recyclerViewCategoryList.setAdapter(featuredCategoryListAdapter);
        recyclerViewCategoryList.setItemAnimator(null);
        recyclerViewCategoryList.setDrawingCacheEnabled(true);
        recyclerViewCategoryList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Loading starts with the spinner shown and pull-to-refresh off. showFeaturedCategories
        // hides the spinner and setupStatusBar turns refresh back on.
        busyWheel.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(false);

        // Banner pages are handled by this fragment's child fragment manager.
        showCaseAdapter = new BannerPagerAdapter(getChildFragmentManager());
        circlePageIndicator.setSnap(true);

        // After recreation the saved lists are shown directly and nothing is loaded. populateTabs
        // calls isEmpty on its list, so the saved tab list must be present.
        if (savedInstanceState != null) {
            ArrayList<FeaturedCategoriesData> allContentCategoryList =
                    savedInstanceState.getParcelableArrayList(TAG_ARGUMENT_CATEGORY_LIST);
            ArrayList<MenuListItem> tabList =
                    savedInstanceState.getParcelableArrayList(TAG_ARGUMENT_TAB_LIST);
            ArrayList<ShowCaseData> showCaseDataList =
                    savedInstanceState.getParcelableArrayList(TAG_ARGUMENT_SHOWCASE_LIST);
            showFeaturedCategories(allContentCategoryList);
            showShowCases(showCaseDataList);
            populateTabs(tabList);
        } else {
            // Home mode loads the whole menu. Package mode builds the tabs from its sub-menu at
            // once, then loads showcases and featured categories for the package.
            if (packageModelData == null) {
                ((MenuPresenter) presenter).loadMenu();
            } else {
                if (packageModelData.isHasItems()) {
                    populateTabs(packageModelData.getSubMenu());
                }

                ((MenuPresenter) presenter).loadShowCase(packageModelData.getId());
                ((MenuPresenter) presenter).loadFeaturedCategories(packageModelData);
            }
        }

        // populateTabs adds tabs without selecting them, so filling the tabs never reaches openTab
        // through this listener.
        tabLayout.addOnTabSelectedListener(this);

        secureDeviceTest.setOnClickListener(new MenuClickListener(this, 0));

    }

    /**
     * Marks the path as starting from home when the hosting activity, held in an inherited field,
     * is a HomeActivity; otherwise it starts from a sub page.
     */
    public final void setTrackingSource(NavigationPath.NavigationPathBuilder builder) {
        if (transparentStatusBarActivity instanceof HomeActivity) {
            builder.fromHome();
        } else {
            builder.fromSubPage();
        }
    }

    /**
     * When the fragment is detached, getContext is null, the list is left as it is and the spinner
     * stays visible.
     */
    public final void showFeaturedCategories(final List<FeaturedCategoriesData> categories) {
        if (getContext() == null) {
            return;
        }
        featuredCategoryListAdapter.setItems(categories);
        busyWheel.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the tabs and packageModels together, skipping null items and items with a null or
     * empty title, so each tab's position is its index in packageModels but not always its index
     * in tabs. For example, [A, untitled, B] gives tabs A and B at positions 0 and 1, while B sits
     * at index 2 in the list. The tabs list must not be null.
     */
    public final void populateTabs(List<MenuListItem> tabs) {
        packageModels.clear();
        tabLayout.removeAllTabs();
        if (!tabs.isEmpty()) {
            for (MenuListItem tabModel : tabs) {
                if (tabModel != null && tabModel.getTitle() != null && !tabModel.getTitle().equals("")) {
                    String name = tabModel.getTitle();
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(name);
                    tabLayout.addTab(tab, false);
                    packageModels.add(tabModel);
                }

                // The pending login flag is checked inside the loop, so it is consumed on the
                // first pass. It is cleared, and live sports opens for the first item in the full
                // list whose id matches SPOR case-insensitively. If none matches, nothing opens
                // and the flag stays cleared.
                if (GlobalState.getInstance().loginRequired) {
                    GlobalState.getInstance().loginRequired = false;
                    final Intent liveSportsIntent = new Intent(getActivity(), LiveSportsActivity.class);
                    for (MenuListItem menuItem : tabs) {
                        if (menuItem.getId().toLowerCase().equals("SPOR".toLowerCase())) {
                            liveSportsIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                            liveSportsIntent.putExtra("TAG_IS_WEEKLY_PAGE", "TAG_IS_WEEKLY_PAGE");
                            startActivity(liveSportsIntent);
                            break;
                        }
                    }

                }
            }

        }
    }

    /**
     * A null list leaves the pager untouched. The indicator is shown only for two or more
     * showcases; with one or none it is hidden.
     */
    public final void showShowCases(List<ShowCaseData> showCases) {
        if (showCases != null) {
            viewPagerPosters.setAdapter(showCaseAdapter);
            showCaseAdapter.setItems(showCases);

            viewPagerPosters.setPageTransformer(true, new DepthPageTransformer());

            if (showCases.size() > 1) {
                circlePageIndicator.setVisibility(View.VISIBLE);
                circlePageIndicator.setViewPager(viewPagerPosters);
            } else {
                circlePageIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoginButton() {
        imageButtonLogin.setVisibility(View.GONE);
        imageButtonLogin.setOnClickListener(null);
    }

    @Override
    public void hideRemoteControllerButton() {
        imageButtonRemoteController.setVisibility(View.GONE);
        imageButtonRemoteController.setOnClickListener(null);
    }

    /**
     * On a package page the button stays hidden, yet the click listener is still attached.
     */
    @Override
    public void showLoginButton() {
        if (packageModelData != null) {
            imageButtonLogin.setVisibility(View.GONE);
        } else {
            imageButtonLogin.setVisibility(View.VISIBLE);
        }
        imageButtonLogin.setOnClickListener(new TaggedClickListener(this, 9));
    }

    @Override
    public void showRemoteControllerButton() {
        imageButtonRemoteController.setVisibility(View.VISIBLE);
        imageButtonRemoteController.setOnClickListener(new MenuClickListener(this, 1));
    }

    @Override
    public void setupStatusBar() {
        // Sizes the spacer and the translucent status bar view to the status bar height. The
        // view's height is changed in its existing layout params, so requestLayout is needed for
        // it to take effect.
        int offset = getStatusBarHeight();
        spaceForStatusBar.setMinimumHeight(offset);
        // Turns on the pull-to-refresh that onViewCreated disabled.
        swipeRefreshLayout.setEnabled(true);
        viewForTranslucentStatusBar.getLayoutParams().height = offset;
        viewForTranslucentStatusBar.requestLayout();
        appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(this, 0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        openTab(tab.getPosition());
    }

    /**
     * Tapping the selected tab again opens its screen again, the same as a new selection.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        openTab(tab.getPosition());
    }

    /**
     * Opens the screen for the tab at position in packageModels, then logs a Firebase
     * custom_screen_view event and a button event. The page type is ContentSubCategoriesList on a
     * package page, LiveTV for the CANLI TV id on the home page, and ContentCategoryList
     * otherwise.
     */
    public final void openTab(int position) {
        MenuListItem model = packageModels.get(position);
        // On a package page every tab opens the package detail at that sub-menu position. The
        // tab position is mapped to its index in getSubMenu() first.
        if (packageModelData != null) {
            int subMenuPos = subMenuPosition(position);
            Intent intent = new Intent(getActivity(), PackageDetailActivity.class);
            intent.putExtra("TAG_EXTRA_PACKAGE_ID", packageModelData.getId());
            intent.putExtra("TAG_EXTRA_PACKAGE_NAME", packageModelData.getTitle());
            intent.putExtra("TAG_EXTRA_MENU_ITEM", packageModelData);
            intent.putExtra("TAG_EXTRA_SUB_MENU_ITEM_POS", subMenuPos);
            startActivity(intent);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.pageType = "ContentSubCategoriesList";
            // Reads the sub-menu at the mapped index, so the content type is the id of the item
            // the tab shows even when untitled items were skipped.
            builder.contentType = ((MenuListItem) packageModelData.getSubMenu().get(subMenuPos)).getId();
            builder.setBehindPaywall(false);
            builder.withUser(requireContext());
            firebaseAnalytics.logEvent("custom_screen_view", builder.build());

            trackScreenView(packageModelData);

            // This compares identity. The top-menu click is tracked only when the tab's item is
            // the same object as index 0 of the sub-menu, which populateTabs adds to packageModels
            // by reference.
            if (model == packageModelData.getSubMenu().get(0)) {
                AnalyticsTracker.trackMenuClick(getContext(), "menu/top", model.getTitle(), null);
            }
        } else {
            // Home mode routes by id: live TV and sports have their own activities, and any other
            // id opens a nested MenuDetailActivity for that item.
            switch (model.getId()) {
                case "CANLI TV":
                    Intent intentLiveTv = new Intent(getActivity(), LiveTvChannelsActivity.class);
                    intentLiveTv.putExtra("TAG_EXTRA_MENU_ITEM", model);
                    intentLiveTv.putExtra("EXTRA_CHANNEL_FILTER_NAME", model.getTitle());
                    startActivity(intentLiveTv);
                    break;
                case "SPOR":
                    Intent intentSport = new Intent(getActivity(), LiveSportsActivity.class);
                    intentSport.putExtra("TAG_EXTRA_MENU_ITEM", model);
                    startActivity(intentSport);
                    break;
                default:
                    Intent intent = new Intent(getActivity(), MenuDetailActivity.class);
                    intent.putExtra("TAG_EXTRA_MENU_ITEM", model);
                    startActivity(intent);
            }

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.pageType = "CANLI TV".equals(model.getId())
                    ? "LiveTV"
                    : "ContentCategoryList";
            builder.contentType = model.getId();
            builder.setBehindPaywall(false);
            builder.withUser(requireContext());
            firebaseAnalytics.logEvent("custom_screen_view", builder.build());

            trackScreenView(model);
            AnalyticsTracker.trackMenuClick(getContext(), "menu/top", model.getTitle(), null);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Maps a tab position back to its index in the package's sub-menu by counting only the items
     * populateTabs turns into tabs, those that are non-null with a non-empty title. With [A, null,
     * B], tab 1 counts A as 0 and B as 1, so the result is 2. A position past all counted items is
     * returned unchanged.
     */
    private int subMenuPosition(int tabPosition) {
        List<?> subMenu = packageModelData.getSubMenu();
        int kept = -1;
        for (int i = 0; i < subMenu.size(); i++) {
            MenuListItem item = (MenuListItem) subMenu.get(i);
            if (item != null && item.getTitle() != null && !item.getTitle().equals("")) {
                kept++;
                if (kept == tabPosition) {
                    return i;
                }
            }
        }
        return tabPosition;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Sends a button event for the tab's id and title. The screen name is looked up for a class
     * chosen by mode and id: PackageDetailActivity on a package page, LiveTvChannelsFragment for
     * the CANLI TV id, and MenuDetailActivity otherwise.
     */
    public final void trackScreenView(MenuListItem model) {
        String tabId = model.getId();
        String tabTitle = model.getTitle();

        NavigationPath.NavigationPathBuilder builder = new NavigationPath.NavigationPathBuilder();
        setTrackingSource(builder);
        NavigationPath navPath = builder.build();

        Class clazz = packageModelData != null
                ? PackageDetailActivity.class
                : "CANLI TV".equals(tabId)
                ? LiveTvChannelsFragment.class
                : MenuDetailActivity.class;

        String screenName = AnalyticsManager.getInstance().screenNameFor(clazz);

        AnalyticsEvent analyticsEvent = BannerType.BUTTON.create(navPath, (Object) tabId, (Object) tabTitle, (Object) screenName);
        AnalyticsManager.getInstance().trackEvent(analyticsEvent);
    }

    /**
     * Marks the page to be reloaded on the next resume when favorites changed.
     */
    public static void onFavoritesRefreshRequested(MenuDetailFragment owner, ListAction action) {
        // A null action or any other action leaves the flag alone; the actual reload waits for
        // onResume.
        if (action == null) return;
        switch (action) {
            case REFRESH_FAVORITES_LIST:
                owner.update = true;
                break;
        }
    }

    public static void onCloseClicked(MenuDetailFragment owner, View view) {
        ViewInstrumentation.onClick(view);
        // On a package page the hosting activity is finished before the inherited back handling
        // runs; the home page gets only onBackButtonClicked.
        if (owner.packageModelData != null) {
            owner.getActivity().finish();
        }

        owner.onBackButtonClicked();

        // Sent in both modes; the event carries the clicked view's content description.
        final NavigationPath.NavigationPathBuilder builder = new NavigationPath.NavigationPathBuilder();
        owner.setTrackingSource(builder);
        final NavigationPath navigationPath = builder.build();
        AnalyticsEvent analyticsEvent = BannerType.BUTTON.create(navigationPath,
                view.getContentDescription(), null);
        AnalyticsManager.getInstance().trackEvent(analyticsEvent);
    }

    public static BannerPagerAdapter getShowCaseAdapter(MenuDetailFragment owner) {
        return owner.showCaseAdapter;
    }

    public final MenuListItem getPackageModelData() {
        return packageModelData;
    }

    public final void hideBusyWheel() {
        busyWheel.setVisibility(View.GONE);
    }

    /**
     * Performs the same reload as onResume does after a favorites change, using the presenter and
     * views from onViewCreated.
     */
    public final void reloadData() {
        getActivity().getViewModelStore().clear();
        if (packageModelData == null) {
            ((MenuPresenter) presenter).loadMenu();
        } else {
            if (packageModelData.isHasItems()) {
                populateTabs(packageModelData.getSubMenu());
            }

            ((MenuPresenter) presenter).loadShowCase(packageModelData.getId());
            ((MenuPresenter) presenter).loadFeaturedCategories(packageModelData);
        }
        // The refresh spinner stops right away, not when the loads finish.
        swipeRefreshLayout.setRefreshing(false);
        circlePageIndicator.setCurrentItem(0);
    }
}
