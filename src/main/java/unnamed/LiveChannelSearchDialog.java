/*
 * Dialog that searches live TV channels within one category at a time. Categories come from the
 * arguments or from saved state and become tabs, and the selected tab sets the filter id. Typed or
 * submitted text is trimmed and passed to observeSearch, which gets a ChannelListViewModel keyed
 * by filter and query and observes its channels and status LiveData. The filter, query and
 * categories survive recreation through the saved-state bundle, and onStart or a tab change
 * re-runs a stored query. onLoginState opens the last recorded channel once a login completes.
 */
package unnamed;

import androidx.paging.PagedList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.LiveTvChannelsAdapter;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class LiveChannelSearchDialog extends BaseDialogFragment implements View.OnClickListener, TextView.OnEditorActionListener, TabLayout.OnTabSelectedListener, TextWatcher
{
    private static final String KEY_ARGS_CHANNEL_CATEGORIES = "channel_categories";
    private static final String KEY_STATE_LAST_FILTER_ID = "last_filter_id";
    private static final String KEY_STATE_LAST_SEARCH_QUERY = "last_search_query";
    public static final int INITIAL_VALUE;
    private BusyWheel bustWheelLoading;
    /**
     * Last query passed to observeSearch; while it is null or empty, onStart and tab selection
     * show the keyboard instead of searching.
     */
    private String currentSearchQuery;
    /**
     * Id of the category that filters the search; it starts as the saved or first category and
     * changes on each tab selection.
     */
    private String defaultFilterId;
    private EditText editTextSearch;
    private String emptySearchQueryMessage;
    public String lastClickedChannelCategory;
    /**
     * Channel kept so onLoginState can open it after login; it is set through
     * setLastClickedChannel.
     */
    private LiveChannelsObject lastClickedChannelsObject;
    private LiveTvChannelsAdapter liveTvChannelsAdapter;
    /**
     * Categories in tab order; onTabSelected reads this list by tab position.
     */
    private ArrayList<MenuListItem> menuCategoriesModelArrayList;
    private TabLayout tabLayoutCategories;
    /**
     * View model whose LiveData this fragment observes now; it is kept so its observers can be
     * removed when a new search starts.
     */
    private ChannelListViewModel observedViewModel;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Opens the remembered channel only for LOGIN_COMPLETED; any other action, null, or no
     * remembered channel does nothing.
     */
    public static void onLoginState(final LiveChannelSearchDialog dialog, final ListAction event) {
        if (event != null && event == ListAction.LOGIN_COMPLETED) {
            final LiveChannelsObject lastClickedChannelsObject = dialog.lastClickedChannelsObject;
            if (lastClickedChannelsObject != null) {
                dialog.openChannel(lastClickedChannelsObject);
            }
        }
    }

    /**
     * State 0 shows the loading wheel; any other non-null state hides it, and states 2 and 3 also
     * show a short toast with the query-empty or query-error message. Null is ignored.
     */
    public static void onSearchState(final LiveChannelSearchDialog dialog, final Integer state) {
        if (state != null) {
            if (state.intValue() == 0) {
                dialog.bustWheelLoading.setVisibility(View.VISIBLE);
            }
            else {
                dialog.bustWheelLoading.setVisibility(View.INVISIBLE);
                if (state.intValue() == 2) {
                    Toast.makeText(dialog.requireContext(), R.string.message_search_channel_query_empty, Toast.LENGTH_SHORT).show();
                }
                else if (state.intValue() == 3) {
                    Toast.makeText(dialog.requireContext(), R.string.message_search_channel_query_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sends an ITEM_LIST analytics event under the channels/list path with the click position, the
     * channel name and an item id that SharedUtils.concatFour builds from the screen name of
     * screenClass and the channel id in parentheses.
     */
    public static void trackChannelClick(final LiveChannelSearchDialog dialog, final LiveChannelsObject channel, final int position, final Class screenClass) {
        final String channelName = channel.getChannelName();
        final String channelId = channel.getChannelId();
        final String itemId = SharedUtils.concatFour(AnalyticsManager.getInstance().screenNameFor(screenClass), "(", channelId, ")");
        final ArrayList<String> list = new ArrayList<String>();
        list.add("channels");
        list.add("list");
        final NavigationPath eventParams = new NavigationPath(list, null);
        final AnalyticsEvent event = BannerType.ITEM_LIST.create(eventParams, Integer.valueOf(position), channelName, itemId);
        AnalyticsManager.getInstance().trackEvent(event);
    }

    public static void showChannels(final LiveChannelSearchDialog dialog, final PagedList<LiveChannelsObject> result) {
        dialog.liveTvChannelsAdapter.submitList(result);
    }

    /**
     * Returns the value it stores so callers can use it inline.
     */
    public static LiveChannelsObject setLastClickedChannel(final LiveChannelSearchDialog dialog, final LiveChannelsObject lastClickedChannelsObject) {
        dialog.lastClickedChannelsObject = lastClickedChannelsObject;
        return lastClickedChannelsObject;
    }
    
    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        // tab.getPosition() picks the category from the list, so tab order must match list order, as
        // onViewCreated builds it.
        this.defaultFilterId = this.menuCategoriesModelArrayList.get(tab.getPosition()).getId();
        // A stored query is re-run under the new filter, which gives a different view-model key;
        // with no query the keyboard is shown so the user can type one.
        final String currentSearchQuery = this.currentSearchQuery;
        if (currentSearchQuery != null && !currentSearchQuery.isEmpty()) {
            this.observeSearch(this.currentSearchQuery);
        }
        else {
            AppUtils.showSoftInput(this.requireContext());
        }
    }
    
    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
    }
    
    @Override
    public final void onClick(final View view) {
        ViewInstrumentation.onClick(view);
        // Clicks on the root view itself, registered in onViewCreated, dismiss the dialog just as
        // the close button does; the keyboard is hidden before dismissing in both cases.
        if (view == this.getView()) {
            AppUtils.hideSoftInputForView(this.requireContext(), this.editTextSearch);
            this.dismiss();
        }
        else if (view.getId() == R.id.ib_close_dialog) {
            AppUtils.hideSoftInputForView(this.requireContext(), this.editTextSearch);
            this.dismiss();
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over arguments: the categories are read from the arguments only when
        // the bundle held none.
        if (bundle != null) {
            this.defaultFilterId = bundle.getString("last_filter_id");
            this.currentSearchQuery = bundle.getString("last_search_query");
            this.menuCategoriesModelArrayList = bundle.<MenuListItem>getParcelableArrayList("channel_categories");
        }
        final Bundle arguments = this.getArguments();
        if (arguments != null && this.menuCategoriesModelArrayList == null) {
            this.menuCategoriesModelArrayList = arguments.<MenuListItem>getParcelableArrayList("channel_categories");
        }
        this.emptySearchQueryMessage = this.getString(R.string.message_empty_search_query);
        this.liveTvChannelsAdapter = new LiveTvChannelsAdapter();
        this.liveTvChannelsAdapter.listener = new LiveTvChannelClickListener(this);
        // With no saved filter the first category becomes the filter; with no categories at all
        // the filter stays null.
        if (this.defaultFilterId == null && this.menuCategoriesModelArrayList != null && !this.menuCategoriesModelArrayList.isEmpty()) {
            this.defaultFilterId = this.menuCategoriesModelArrayList.get(0).getId();
        }
        // Without a filter there is nothing to search, so the dialog removes itself;
        // dismissAllowingStateLoss commits the removal even if state has already been saved.
        if (this.defaultFilterId != null) {
            TextHelper.getInstance().addEntry(this, new MultiCallback2(this, 12));
        }
        else {
            this.dismissAllowingStateLoss();
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_channel_search, viewGroup, false);
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH: the search key runs a search with the
        // field's text, hides the keyboard and consumes the action by returning true. Other
        // actions return false so default handling runs.
        if (n == 3) {
            final CharSequence text = textView.getText();
            String string = null;
            if (text != null) {
                string = text.toString();
            }
            this.search(string);
            AppUtils.hideSoftInputForView(this.requireContext(), this.editTextSearch);
            return true;
        }
        return false;
    }
    
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // Persists the filter, query and categories under the same keys onCreate reads back.
        bundle.putString("last_filter_id", this.defaultFilterId);
        bundle.putString("last_search_query", this.currentSearchQuery);
        bundle.putParcelableArrayList("channel_categories", (ArrayList)this.menuCategoriesModelArrayList);
        super.onSaveInstanceState(bundle);
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        // Reattaches to the stored query's view model each time the dialog starts;
        // ViewModelProvider returns the cached model for that key, so no new model is built.
        final String currentSearchQuery = this.currentSearchQuery;
        if (currentSearchQuery != null && !currentSearchQuery.isEmpty()) {
            this.observeSearch(this.currentSearchQuery);
        }
        else {
            AppUtils.showSoftInput(this.requireContext());
        }
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final String string = charSequence.toString();
        // Searches on each change whose untrimmed length reaches the search_quick_min_index
        // integer resource; search then trims, so text of only spaces does nothing. Shorter text
        // leaves the earlier results in place.
        if (!string.isEmpty() && string.length() >= this.getContext().getResources().getInteger(R.integer.search_quick_min_index)) {
            this.search(string);
        }
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Space)view.findViewById(R.id.s_for_status_bar)).setMinimumHeight(AppUtils.getStatusBarHeight(this.requireContext()));
        (this.tabLayoutCategories = (TabLayout)view.findViewById(R.id.tabsLayout)).addOnTabSelectedListener(this);
        ((ImageButton)view.findViewById(R.id.ib_close_dialog)).setOnClickListener((View.OnClickListener)this);
        view.setOnClickListener((View.OnClickListener)this);
        ((RecyclerView)view.findViewById(R.id.rv_channel_list)).setAdapter((RecyclerView.Adapter)this.liveTvChannelsAdapter);
        (this.editTextSearch = (EditText)view.findViewById(R.id.et_search)).setOnEditorActionListener((TextView.OnEditorActionListener)this);
        this.editTextSearch.addTextChangedListener((TextWatcher)this);
        this.bustWheelLoading = (BusyWheel)view.findViewById(R.id.bw_loading);
        // With no categories, no tabs are built and no search starts from here.
        if (this.menuCategoriesModelArrayList == null || this.menuCategoriesModelArrayList.isEmpty()) {
            return;
        }
        // Stays at the first tab when no category matches the filter id.
        int selectedPosition = 0;
        for (final MenuListItem menuListItem : this.menuCategoriesModelArrayList) {
            final TabLayout tabLayouts = this.tabLayoutCategories;
            final TabLayout.Tab tab = tabLayouts.newTab();
            tab.setText(menuListItem.getTitle());
            if (TextUtils.equals(menuListItem.getId(), this.defaultFilterId)) {
                // getTabCount before addTab equals the index the new tab will get: when two tabs
                // already exist and the third category matches, the position is 2.
                selectedPosition = tabLayouts.getTabCount();
            }
            // Passing false keeps addTab from selecting the tab; selection happens once, below.
            tabLayouts.addTab(tab, false);
        }
        // Selecting fires onTabSelected, which sets the filter and either runs the stored query or
        // shows the keyboard.
        this.tabLayoutCategories.getTabAt(selectedPosition).select();
    }
    
    /**
     * Trims the text and ignores null or blank input. Otherwise it observes results for the text
     * and sends two analytics events: a SEARCH event under the channels path and a search click
     * carrying the trimmed text.
     */
    public final void search(String trim) {
        if (trim != null) {
            trim = trim.trim();
        }
        if (trim == null || trim.isEmpty()) {
            return;
        }
        this.observeSearch(trim);
        final ArrayList<String> list = new ArrayList<String>();
        list.add("channels");
        final NavigationPath eventParams = new NavigationPath(list, null);
        final AnalyticsEvent event = BannerType.SEARCH.create(eventParams, UserAction.click.name(), trim);
        AnalyticsManager.getInstance().trackEvent(event);
        AnalyticsTracker.trackSearchClick(this.getContext(), "search/{CANLI TV}", trim);
    }
    
    /**
     * Looks up the channel's current programme first, then opens the channel from the callback
     * through LiveBlackoutHelper with the source tag live_tv; the helper is created before the
     * asynchronous call and captured by it.
     */
    public final void openChannel(final LiveChannelsObject liveChannelsObject) {
        final LiveBlackoutHelper liveBlackoutHelper = new LiveBlackoutHelper(this.getContext());
        AppUtils.fetchCurrentProgramme(this.getContext(), liveChannelsObject, new ProgrammeLookup.Callback() {
            @Override
            public final void onProgrammeReady(final LiveChannelsObject liveChannelsObject) {
                liveBlackoutHelper.openLiveChannel(LiveChannelSearchDialog.this.getActivity(), LiveChannelSearchDialog.this.getParentFragmentManager(), liveChannelsObject, "live_tv");
            }
        });
    }
    
    public final void observeSearch(final String s) {
        // one view model per filter and query pair
        final String key = this.defaultFilterId + "_" + s;
        // ViewModelProvider.get returns the model already stored under this key, so the factory
        // builds a new one only for an unseen pair; for example, filter 12 with query news uses
        // key 12_news.
        final ChannelListViewModel viewModel = new ViewModelProvider(this.getViewModelStore(), new TumuViewModelFactory(this.defaultFilterId, s)).get(key, ChannelListViewModel.class);
        // Observers on the previous model are removed so results from an older search cannot
        // overwrite the adapter or the loading state.
        if (this.observedViewModel != null) {
            this.observedViewModel.channels.removeObservers(this);
            this.observedViewModel.status.removeObservers(this);
        }
        this.observedViewModel = viewModel;
        viewModel.channels.observe(this, new CallbackDispatcher(this, 7));
        viewModel.status.observe(this, new CallbackDispatcher4(this, 8));
        // Stored after observing, so onStart and tab changes re-run this query.
        this.currentSearchQuery = s;
    }
}
