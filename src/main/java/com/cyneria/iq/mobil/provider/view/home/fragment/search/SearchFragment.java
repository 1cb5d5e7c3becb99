/*
 * Runs a search screen where a submitted query gets a fresh pager adapter, and results that come
 * back through the SearchCallback methods fill the tabs and the keyword header. The fields keyword
 * and categories are shared state: setupPager and updateCategories write them, and
 * onSaveInstanceState stores them. After re-creation, onCreate reads them back and onViewCreated
 * rebuilds the pager from them. The app bar starts with dragging turned off, and the adapter's
 * observer turns it on once more than one page exists. Each submitted query is also reported to
 * analytics.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.search;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;
import com.cyneria.iq.mobil.provider.util.DisableableAppBarLayoutBehavior;
import com.cyneria.tod.mobil.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.DialogActionHandler;
import unnamed.EditorActionDispatcher;
import unnamed.GaAction;
import unnamed.LinkType;
import unnamed.NavigationPath;
import unnamed.BannerType;
import unnamed.SearchCallback;
import unnamed.SearchClearListener;
import unnamed.SearchOffsetListener;
import unnamed.SearchPagerAdapter;
import unnamed.SearchTextWatcher;
import unnamed.PlayerDefaults;
import unnamed.ViewClickListener2;

public class SearchFragment extends BaseFragment implements SearchCallback {

    @BindView(R.id.vp_search_content)
    public ViewPager viewPagerSearchContent;
    @BindView(R.id.tl_search_title)
    public TabLayout tabLayoutSearchTitle;
    @BindView(R.id.et_search)
    public EditText editTextSearch;
    @BindView(R.id.ivBackButton)
    public ImageView backButton;
    @BindView(R.id.ib_login)
    public ImageButton imageButtonLogin;
    @BindView(R.id.ib_remote_controller)
    public ImageButton imageButtonRemoteController;
    @BindView(R.id.s_for_status_bar)
    public View spaceForStatusBar;
    @BindView(R.id.btn_cancel)
    public ImageView cancelBtn;
    @BindView(R.id.tv_search_keyword)
    public TextView tvSearchKeyword;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tv_results)
    public TextView tvResults;
    @BindView(R.id.divider2)
    public View divider2;
    @BindView(R.id.divider)
    public View divider;


    public SearchPagerAdapter pagerAdapter;
    /**
     * Label handed to every new pager adapter. It is read from resources in onCreate, so
     * setupPager relies on onCreate having run first.
     */
    public String allCategoryTitle;
    /**
     * Query from the last setupPager call. It is shown in the keyword header and saved across
     * re-creation, and it stays null until the first search.
     */
    public String keyword;
    /**
     * Category list exactly as last received, before the face-count filter, so saved state keeps
     * every entry.
     */
    public List<SearchCategory> categories;
    public Handler searchHandler = null;
    public static final int defaultIndex = 0;
    /**
     * Comes from the KEY_CAN_BACK argument. When false, the back button is hidden and gets no
     * listener.
     */
    public boolean canGoBack = false;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allCategoryTitle = getString(R.string.title_search_category_all);
        getString(R.string.message_empty_search_query);

        if (getArguments() != null) {
            canGoBack = getArguments().getBoolean("KEY_CAN_BACK");
        }

        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("query");
            categories = savedInstanceState.getParcelableArrayList("category_list");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground. requireNonNull throws if the
        // fragment is no longer attached to an activity at that point.
        AppUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("query", keyword);
        if (categories != null) {
            // putParcelableArrayList needs an ArrayList, so whatever List type was stored is
            // copied into one.
            outState.putParcelableArrayList("category_list", new ArrayList<>(categories));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dragging stays off until the observer registered in setupPager sees more than one page.
        setAppBarScrollEnabled(false);

        backButton.setVisibility(canGoBack ? View.VISIBLE : View.GONE);

        if (canGoBack) {
            backButton.setOnClickListener(view1 -> getFragmentManager().popBackStack());
        }

        // Focus and keyboard come up at once so the user can type without tapping the field.
        editTextSearch.requestFocus();
        AppUtils.showSoftInput(requireContext());

        editTextSearch.setOnEditorActionListener(new EditorActionDispatcher(this, 0));
        editTextSearch.addTextChangedListener(new SearchTextWatcher(this));

        cancelBtn.setOnClickListener(new SearchClearListener(this));

        appBarLayout.addOnOffsetChangedListener(new SearchOffsetListener(this));

        // With autoRefresh true, the tab strip rebuilds itself when the categories found arrive.
        tabLayoutSearchTitle.setupWithViewPager(viewPagerSearchContent, true);

        // Restore the previous search after a configuration change
        if (keyword != null && !keyword.isEmpty()) {
            // The adapter must be rebuilt before updateCategories runs, because that method writes
            // into pagerAdapter whenever at least one category passes its filter.
            setupPager(keyword);
            if (categories != null) {
                updateCategories(categories);
            }
        }
    }

    @Override
    public final void hideLoginButton() {
        imageButtonLogin.setVisibility(View.GONE);
        // Clearing the listener as well keeps the hidden button from acting.
        imageButtonLogin.setOnClickListener(null);
    }

    @Override
    public final void showLoginButton() {

        imageButtonLogin.setVisibility(View.VISIBLE);
        imageButtonLogin.setOnClickListener(new ViewClickListener2(this, 13));
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            editTextSearch.requestFocus();
            AppUtils.showSoftInput(requireContext());
        }
    }

    @Override
    public final void setupStatusBar() {
        int statusBarHeight = getStatusBarHeight();
        // The spacer is at least as tall as the status bar, which keeps the content below it.
        spaceForStatusBar.setMinimumHeight(statusBarHeight);
    }

    @Override
    public final void onSearchStarted() {

    }

    /**
     * Ignores null or blank input. Otherwise it either opens the server-list dialog or starts a
     * search with the trimmed text, so "  news " searches for "news". Both branches then log a
     * click event and a page load carrying the trimmed text.
     */
    public final void submitSearch(String query) {
        String trimmed = query != null ? query.trim() : null;
        if (trimmed == null || trimmed.isEmpty()) {
            return;
        }

        // Hidden command: lets the user pick the backend server from a list
        if ("setserver:list:end".equalsIgnoreCase(trimmed)) {
            LinkType selectedType = PlayerDefaults.DEFAULT_STATE;
            LinkType[] types = LinkType.values();
            // Dialog items are the enum constant names in declaration order, so item i matches
            // types[i], which is passed to the handler.
            CharSequence[] titles = new CharSequence[types.length];
            for (int i = 0; i < types.length; i++) {
                titles[i] = types[i].name();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setItems(titles, new DialogActionHandler(types, requireContext(), 2));
            builder.show();

        } else {
            setupPager(trimmed);
        }

        // The analytics path has the single segment "search".
        List<String> strings = new ArrayList<>();
        strings.add("search");
        NavigationPath path = new NavigationPath(strings, null);
        final AnalyticsEvent event = BannerType.SEARCH
                .create(path, GaAction.click.name(), trimmed);
        AnalyticsManager.getInstance().trackEvent(event);

        AnalyticsTracker.trackPageLoad(getContext(),"search/{HOME}", trimmed);
    }

    public final void showResults(final List<SearchCategory> list) {
        // The header shows the keyword from the last setupPager call, not anything taken from the
        // list.
        tvSearchKeyword.setText(getString(R.string.search_keyword_wrapper, keyword));
        updateCategories(list);
        setResultsVisible(true);
    }

    public final void showEmptyResults() {
        // Only the header text and visibility change here; the pager and its adapter are left as
        // they were.
        tvSearchKeyword.setText(getString(R.string.search_keyword_wrapper, keyword));
        setResultsVisible(false);
    }

    /**
     * Stores the full list, then keeps only categories whose face count is non-null and above
     * zero. For example, counts null, 0 and 5 keep just the third category. Its callers check that
     * pagerAdapter is set, because the filtered list is written into it.
     */
    public final void updateCategories(List<SearchCategory> list) {
        this.categories = list;
        List<SearchCategory> filtered = new ArrayList<>();
        if (list != null) {
            for (SearchCategory category : list) {
                if (category.getFaceCount() != null && category.getFaceCount() > 0) {
                    filtered.add(category);
                }
            }
        }
        // When nothing passes the filter, the adapter keeps its previous categories and no change
        // is signalled.
        if (!filtered.isEmpty()) {
            pagerAdapter.categories = filtered;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each query gets a new adapter. The tabs and second divider are hidden first, so they come
     * back only when this adapter's observer sees more than one page.
     */
    public final void setupPager(final String query) {
        tabLayoutSearchTitle.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        keyword = query;
        pagerAdapter = new SearchPagerAdapter(
                getChildFragmentManager(),
                allCategoryTitle,
                query);
        // The observer is registered before setAdapter, so it sees the first notifyDataSetChanged
        // that updateCategories triggers.
        pagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Tabs are only shown when there is more than one category
                int p = pagerAdapter.getCount();
                if (p > 1) {
                    setAppBarScrollEnabled(true);
                    tabLayoutSearchTitle.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.VISIBLE);
                }
            }
        });
        pagerAdapter.searchCallback = this;
        viewPagerSearchContent.setAdapter(pagerAdapter);
    }

    public final void setResultsVisible(final boolean visible) {
        // One flag drives the keyword header, the results label and the first divider together.
        if (visible) {
            tvSearchKeyword.setVisibility(View.VISIBLE);
            tvResults.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tvSearchKeyword.setVisibility(View.GONE);
            tvResults.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Each call installs a new drag callback that replaces the previous one. The callback returns
     * the captured flag, which decides whether the user can drag the app bar directly. The cast
     * requires the layout to give the app bar a DisableableAppBarLayoutBehavior.
     */
    public final void setAppBarScrollEnabled(boolean enabled) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        DisableableAppBarLayoutBehavior behavior = (DisableableAppBarLayoutBehavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return enabled;
            }
        });

    }

    /**
     * Leaves the search screen, as its back button does.
     */
    public final void closeSearch() {
        getFragmentManager().popBackStack();
    }

    @Override
    public final void onSearchCleared() {

    }
}
