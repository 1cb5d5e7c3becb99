/*
 * Shows the user's lists as tabs over a ViewPager when someone is logged in, and otherwise puts a
 * NotLoggedInListFragment into fl_offline_container. When logged in, it picks the cached top link
 * that matches "listelerim" and builds a ListPagerAdapter from that link's sub-items. It then
 * either sets up the pager at once or, if the cache is empty, requests the profile links and hands
 * the saved tab index to a LinkListCallback. The edit button appears only for tabs whose title
 * matches an editable MyListsCategory, and every tab change hides the cancel button and checks
 * this again. The current page index is saved with the instance state and sent to PageTracker.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.network.model.response.LinkListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.LinkModel;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ApiClient;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.BaseFragment;
import unnamed.DataCacheManager;
import unnamed.DispatchingClickListener;
import unnamed.NavigationPath;
import unnamed.LinkListCallback;
import unnamed.ListAction;
import unnamed.ListPagerAdapter;
import unnamed.MyListsCategory;
import unnamed.PageTracker;
import unnamed.TaggedClickListener;
import unnamed.TextHelper;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ListFragment extends BaseFragment {

    public static final int DEFAULT_PAGE = 0;

    /**
     * Bundle key for the pager's current item. onSaveInstanceState writes it and onViewCreated
     * reads it back.
     */
    private static final String SELECTED_INDEX_KEY = "SELECTED_INDEX";

    @BindView(R.id.toolbarList)
    public Toolbar toolbar;

    @BindView(R.id.tabsLayout)
    public TabLayout tabLayout;

    @BindView(com.obsalio.nmhms.R.id.divider)
    public View divider;

    @BindView(com.obsalio.nmhms.R.id.tvTitle)
    public TextView textViewTitle;

    @BindView(R.id.vpDetail)
    public ViewPager viewPagerList;

    @BindView(R.id.ib_edit)
    public TextView imageButtonEdit;

    @BindView(R.id.ib_revert)
    public TextView imageButtonCancel;

    @BindView(R.id.s_for_status_bar)
    public View spaceForStatusBar;

    @BindView(R.id.ib_remote_controller)
    public ImageButton imageButtonRemoteController;

    @BindView(R.id.ib_login)
    public ImageButton imageButtonLogin;

    /**
     * Created only in the logged-in branch of onViewCreated. Its fragments map is keyed by the
     * page index as a String, for example "2" for the third page.
     */
    public ListPagerAdapter pagerAdapter;
    /**
     * Set only if a user is logged in during onCreate; otherwise it stays false.
     */
    public boolean isTabletLayout;
    /**
     * Holds the callback of the pending profile-links request so that onDestroyView can dispose
     * it. After that, a late response is no longer delivered to this fragment's views.
     */
    private Disposable linksDisposable;

    public boolean hasPendingIndex = false;
    /**
     * -1 means no pending page. onResume jumps to this page only when hasPendingIndex is also
     * true.
     */
    public int pendingIndex = -1;
    public boolean isEditing = false;
    /**
     * Updated in onPageSelected and used by onHiddenChanged to track the page that is showing.
     */
    public int currentPage = DEFAULT_PAGE;

    @Override
    public final void onSessionStarted() {}

    @Override
    public final void onSessionEnded() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isLoggedIn(getContext())) {
            isTabletLayout = AppUtils.isOttUser(getContext());
        }
        TextHelper.getInstance().addEntry(this, new CallbackDispatcher(this, 23));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setUserVisibleHint(!hidden);
        // The login check matters because pagerAdapter only exists when the logged-in branch of
        // onViewCreated ran. For example, with currentPage 1 the fragment stored under key "1" is
        // tracked.
        if (!hidden && AppUtils.isLoggedIn(getContext())) {
            // trackPage change
            PageTracker.getInstance().trackPage((Fragment) pagerAdapter.fragments.get(String.valueOf(currentPage)));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (hasPendingIndex && pendingIndex >= 0) {
            viewPagerList.setCurrentItem(pendingIndex);
        }
    }

    @Override
    public final void onDestroyView() {
        if (linksDisposable != null) {
            linksDisposable.dispose();
            linksDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stored as a Serializable Integer, which onViewCreated casts back to Integer.
        outState.putSerializable(SELECTED_INDEX_KEY, viewPagerList.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays null when there is no saved state, and setupViewPager then keeps the pager's
        // default page.
        Integer selectedIndex = null;
        if (savedInstanceState != null) {
            selectedIndex = (Integer) savedInstanceState.getSerializable(SELECTED_INDEX_KEY);
        }
        if (!AppUtils.isLoggedIn(getContext())) {
            // hide tabs
            tabLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            hideCancelButton();
            hideEditButton();
            // getFragmentManager returns null when the fragment is not attached. In that case no
            // child screen is added, and only the tabs and buttons are hidden.
            if (getFragmentManager() != null) {
                String message = getString(R.string.msg_not_access_my_list);
                Bundle bundle = new Bundle();
                Fragment fragment = new NotLoggedInListFragment();
                // NotLoggedInListFragment.onViewCreated reads this "MESSAGE" argument and shows
                // it.
                bundle.putString("MESSAGE", message);
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_offline_container, fragment, null);
                fragmentTransaction.commit();
            }
        } else {
            List<String> group = new ArrayList<>();
            group.add("top");
            group.add("list");
            // Analytics path top → list, tracked as a slider on the pager.
            NavigationPath eventParams = new NavigationPath(group, null);
            AnalyticsManager.getInstance().trackSlider(eventParams, viewPagerList);

            List<LinkModel> topLinks = DataCacheManager.getInstance().getLinks();

            LinkModel listLink = findMyListsLink(topLinks);
            if (listLink != null) {
                pagerAdapter = new ListPagerAdapter(getChildFragmentManager(), listLink.getSubItems());
            } else {
                // Without a matching link the adapter gets an empty list, so the pager has no
                // pages.
                List<LinkModel> emptyLinks = new ArrayList<>();
                pagerAdapter = new ListPagerAdapter(getChildFragmentManager(), emptyLinks);
            }

            // An empty cache means the links still have to be loaded. The request runs on the io
            // scheduler and delivers on the main thread, and LinkListCallback receives
            // selectedIndex so the saved tab can be restored after loading.
            if (topLinks.isEmpty()) {
                Disposable[] disposables = new Disposable[1];
                Single<LinkListResponse> getLinksRequest = ApiClient.getService().getUserProfileLinks()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                LinkListCallback linksCallback = new LinkListCallback(this, getActivity(), selectedIndex);
                getLinksRequest.subscribe(linksCallback);
                disposables[0] = linksCallback;
                linksDisposable = linksCallback;
                OpenHashSet<Object> disposableSet = new OpenHashSet<>(2);
                for (int i = 0; i < 1; i++) {
                    Disposable disposable = disposables[i];
                    Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
                    disposableSet.add(disposable);
                }
            } else {
                setupViewPager(selectedIndex);
            }
        }

        // Cold Start is finished
        GlobalState.getInstance().coldStartPending = false;
    }

    /**
     * The adapter is set before setupWithViewPager so the tabs are built from its pages; false
     * asks TabLayout not to refresh automatically. Both listeners are added only after
     * setCurrentItem, so restoring the index calls neither onTabChanged nor PageTracker.
     */
    public final void setupViewPager(Integer selectedIndex) {
        viewPagerList.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPagerList, false);

        if (selectedIndex != null) {
            viewPagerList.setCurrentItem(selectedIndex);
        }

        // Only the first tab decides the edit button at setup time, even when a different page was
        // restored.
        if (tabLayout.getTabAt(0) != null && isEditableTab(tabLayout.getTabAt(0))) {
            showEditButton();
        }

        viewPagerList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int index) {
                // A swipe changes the page and selects the matching tab, so onPageSelected and
                // onTabSelected can both call onTabChanged for the same tab. Both paths give the
                // same visible result.
                onTabChanged(ListFragment.this, tabLayout.getTabAt(index));

                currentPage = index;
                PageTracker.getInstance().trackPage((Fragment) pagerAdapter.fragments.get(String.valueOf(index)));
            }

            @Override
            public final void onPageScrolled(int pos, float percent, int offset) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(ListFragment.this, tab);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Always hides the cancel button first. For an editable tab, it sends ENABLE_EDITABLE_LIST to
     * TextHelper and then shows the edit button; for any other tab, it hides the edit button.
     */
    public static void onTabChanged(ListFragment fragment, TabLayout.Tab tab) {
        Objects.requireNonNull(fragment);
        Objects.toString(tab);

        TabLayout.Tab currentTab = tab;
        boolean isEditableTab = fragment.isEditableTab(currentTab);

        fragment.hideCancelButton();

        if (!isEditableTab) {
            fragment.hideEditButton();
        } else {
            TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
            fragment.showEditButton();
        }
    }

    /**
     * Returns the first link whose URL equals "listelerim" or whose text equals "Listelerim",
     * ignoring case. It returns null for a null or empty list, or when nothing matches. For
     * example, with links whose URLs are "home" and "LISTELERIM", the second link is returned.
     */
    public final LinkModel findMyListsLink(List<LinkModel> topLinks) {

        if (topLinks != null && !topLinks.isEmpty()) {
            for (LinkModel pLink : topLinks) {
                if ("listelerim".equalsIgnoreCase(pLink.getUrl()) || "Listelerim".equalsIgnoreCase(pLink.getText())) {
                    return pLink;
                }
            }
        }

        return null;
    }

    /**
     * The login button, shown while no one is logged in, opens the login screen.
     */
    public final void onListButtonClicked() {
        // requireContext throws IllegalStateException if the fragment is not attached.
        LoginActivity.launch(requireContext(), true);
    }

    @Override
    public final void showLoginButton() {
        imageButtonLogin.setVisibility(View.VISIBLE);
        imageButtonLogin.setOnClickListener(new DispatchingClickListener(this, 17));
    }

    @Override
    public final void hideLoginButton() {
        imageButtonLogin.setVisibility(View.GONE);
        // The click listener is removed together with hiding the button, so a hidden button no
        // longer holds a reference to this fragment.
        imageButtonLogin.setOnClickListener(null);
    }

    @Override
    public final void setupStatusBar() {
        int statusBarHeight = this.getStatusBarHeight();

        // The spacer reserves at least the status bar's height at the top of the layout.
        spaceForStatusBar.setMinimumHeight(statusBarHeight);
    }

    /**
     * Walks MyListsCategory in declaration order and returns the edit flag of the first category
     * whose localized title contains the tab text, ignoring case. For example, tab text "List"
     * matches a title "My Lists", because "my lists" contains "list". Empty titles are skipped. An
     * empty tab text matches the first non-empty title, and a null text returns false.
     */
    public final boolean isEditableTab(TabLayout.Tab tab) {

        CharSequence myTab = tab.getText();

        if (myTab == null) {
            return false;
        }

        for (MyListsCategory enumValue : MyListsCategory.values()) {
            String title = getString(enumValue.getTitleId());
            if (AnalyticsTracker.isNotEmpty(title)) {
                if (title.toLowerCase().contains(myTab.toString().toLowerCase())) {
                    return enumValue.isEnableEdit();
                }
            }
        }

        return false;
    }

    public final void hideEditButton() {
        imageButtonEdit.setVisibility(View.GONE);
        imageButtonEdit.setOnClickListener(null);
    }

    public final void showEditButton() {
        // Each time the edit button is shown, editing is reset to false.
        isEditing = false;
        imageButtonEdit.setVisibility(View.VISIBLE);
        imageButtonEdit.setOnClickListener(new TaggedClickListener(this, 15));

    }

    public final void hideCancelButton() {
        imageButtonCancel.setVisibility(View.GONE);
        imageButtonCancel.setOnClickListener(null);
    }
}
