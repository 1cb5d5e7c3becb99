/*
 * Shows a paged, searchable list of live channels for one category. The list is first filled from
 * the cache; after that, pages of 20 are fetched through TvApiClient as the user scrolls and
 * appended to the shared channels list the adapter shows. The page counter, hasMorePages and the
 * adapter are fields that the scroll listener, loadPage with its callbacks, and onResume all read
 * and change. A header search field filters the adapter, and results from started activities fetch
 * the current programme of the selected channel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.fragment.app.FragmentTransaction;

public class LiveChannelsFragment extends Fragment {
    public static LiveChannelsFragment instance;
    /**
     * Set in onCreate and used as the context for the adapter, the loader and the network check;
     * onError casts it to Activity.
     */
    public static Context activity;
    public ViewGroup rootView;
    public LiveBlackoutHelper blackoutHelper;

    public ViewGroup headerView;
    public BusyWheel loadingWheel;
    public ProgressBar pagingProgress;
    public EditText searchField;
    public String categoryIndex;

    public ListView listView;
    public ChannelListAdapter adapter;
    public TextView emptyMessage;

    /**
     * Number of the page most recently requested. It counts from 1 and is decremented again when a
     * request fails.
     */
    public int pageNumber = 0;
    /**
     * The adapter wraps this same list, so adding to it and calling notifyDataSetChanged updates
     * the view without building a new adapter.
     */
    public ArrayList channels = new ArrayList<>();
    /**
     * Cleared only when a page comes back empty, which stops the scroll listener from asking for
     * more.
     */
    public boolean hasMorePages = true;
    public int lastVisiblePosition = 0;
    public boolean paused;
    public LiveChannelsObject selectedChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        categoryIndex = bundle.getString("com.cyneria.iq.fragmen_category_index");
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_live_channels, container, false);

        headerView = (ViewGroup) inflater.inflate(R.layout.header_of_listview, null);
        searchField = (EditText) headerView.findViewById(R.id.headerListviewItem);
        listView = (ListView) rootView.findViewById(R.id.lstLiveChannels);

        loadingWheel = (BusyWheel) rootView.findViewById(R.id.prgsLiveChannels);
        pagingProgress = (ProgressBar) rootView.findViewById(R.id.progressPaging);
        emptyMessage = (TextView) rootView.findViewById(R.id.txtEmptyDataMessage);

        listView.addHeaderView(headerView);


        channels.clear();
        channels.addAll(DataCacheManager.getInstance().getLiveChannels(categoryIndex));
        // pages hold 20 channels each; pageNumber is the last cached page, or the first page when none is cached
        pageNumber = channels.size() / 20;
        // Example: 45 cached channels give 45/20 = 2, and the remainder of 5 raises it to 3. An
        // empty cache gives 0, which is raised to 1 below.
        if (channels.size() % 20 > 0) {
            pageNumber++;
        }
        if (pageNumber == 0)
            pageNumber++;

        // While more pages exist, each call advances pageNumber before loading, so the request
        // asks for the following page.
        listView.setOnScrollListener(new IntCallback() {
            @Override
            public void onValue(int currentScrollPosition) {
                if (hasMorePages) {
                    pageNumber++;
                    loadPage();
                }
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                new ChannelFilter(Objects.requireNonNull(adapter)).filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // With cached channels the list is shown at once without a request. Otherwise the first
        // page is fetched, and setupAdapter runs in its callback.
        if (channels != null && channels.size() >= 1)
            setupAdapter();
        else
            loadPage();
        listView.setOnItemClickListener(new ChannelClickListener(this));
        return rootView;
    }

    /**
     * Builds the adapter over the shared channels list, then shows either the empty message or the
     * search field. Position 0 is the header, so setSelection(1) points at the first channel row.
     */
    public final void setupAdapter() {
        loadingWheel.setVisibility(View.GONE);
        adapter = new ChannelListAdapter(activity, channels);
        listView.invalidate();
        listView.setAdapter(adapter);
        listView.setSelection(1);

        if (channels.size() < 1)
            emptyMessage.setVisibility(View.VISIBLE);
        else
            searchField.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes the offline screen that loadPage's error path may have added, so the list shows
        // again on return.
        if (getChildFragmentManager().findFragmentByTag("OfflineFragment") != null) {
            FragmentManager offlineFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = offlineFragmentManager.beginTransaction();
            fragmentTransaction.remove(getChildFragmentManager().findFragmentByTag("OfflineFragment"));
            fragmentTransaction.commit();
        }
        // The list reloads from page 1 only after a real pause with sports mode on. The channels
        // list is cleared first, so the new page replaces the old rows instead of adding to them.
        if (paused && GlobalState.getInstance().sportsModeEnabled) {
            channels.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                new ChannelFilter(Objects.requireNonNull(adapter)).filter(searchField.getText());
            }
            pageNumber = 1;
            lastVisiblePosition = listView.getLastVisiblePosition();
            loadPage();
        }
        paused = false;
    }

    /**
     * Requests pageNumber with a page size of 20. The last visible row is saved first so the list
     * can scroll back to it once the new rows arrive.
     */
    public final void loadPage() {
        emptyMessage.setVisibility(View.GONE);
        loadingWheel.setVisibility(View.VISIBLE);
        lastVisiblePosition = listView.getLastVisiblePosition();
        new TvApiClient().loadLiveChannels(new AsyncLoader() {
            @Override
            public void onChannelsLoaded(List result) {
                // A null result counts as an empty page, which ends paging.
                if (result == null)
                    result = new ArrayList();
                if (result.size() > 0) {
                    channels.addAll(result);
                    hasMorePages = true;
                } else {
                    hasMorePages = false;
                }

                if (adapter != null) {
                    pagingProgress.setVisibility(View.GONE);
                    loadingWheel.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    listView.smoothScrollToPosition(lastVisiblePosition);
                    if (channels.size() < 1)
                        emptyMessage.setVisibility(View.VISIBLE);
                    else
                        searchField.setVisibility(View.VISIBLE);
                } else {
                    // On the first successful load no adapter exists yet, so one is built over the
                    // list that was just filled.
                    setupAdapter();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (((Activity) activity).isFinishing()) return;
                loadingWheel.setVisibility(View.GONE);
                pagingProgress.setVisibility(View.GONE);
                // Undoes the increment made before the request, so the same page is requested
                // again next time.
                pageNumber--;
                // The offline screen appears only when there is no network and nothing to show;
                // otherwise the empty message appears.
                if (!AppUtils.isNetworkConnected(activity) && channels.size() < 1) {
                    FragmentManager offlineFragmentManager = getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = offlineFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fl_offline_container, new OfflineFragment(), "OfflineFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    emptyMessage.setVisibility(View.VISIBLE);
                }
            }
        }, activity, String.valueOf(categoryIndex), pageNumber, 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String movieType = "";
        // Request code 1 maps to live_tv and 2 maps to offer, each only with RESULT_OK. Any other
        // case leaves the type empty, and nothing is fetched.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                movieType = "live_tv";
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                movieType = "offer";
            }
        }
        if (!AppUtils.isBlankOrNullString(movieType)) {
            AppUtils.fetchCurrentProgramme(activity, selectedChannel, new MultiCallbackHandler(this, movieType, 10));
        }
    }

}
