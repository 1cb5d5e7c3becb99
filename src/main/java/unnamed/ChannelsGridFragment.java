/*
 * Shows one category's live channels in a grid, seeded from a shared cache list keyed by category
 * and extended page by page from a TV API client. onCreateView reads the category from the
 * arguments, binds the grid to the cached list and works out which page to request next. onResume
 * then calls loadChannels until a load succeeds for the current view. Each successful load appends
 * to the same list the adapter was given, refreshes the grid and reinstalls a paging scroll
 * listener. When a load fails with no network, an offline child fragment is added, and the next
 * resume removes it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyneria.iq.mobil.LiveChannelsTvGuideDailyActivity;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.List;

public class ChannelsGridFragment extends Fragment {
    public BusyWheel busyWheel;
    public ProgressBar pagingProgress;
    public GridView postersGrid;
    public List<LiveChannelsObject> channels;
    public ChannelGuideAdapter adapter;
    public Boolean hasMore = Boolean.FALSE;
    public String categoryIndex;
    public TextView emptyMessage;
    public View rootView;
    public int pageCount;
    /**
     * Reset for every new view and set only on success, so a failed load is retried on the
     * following resume.
     */
    private boolean pageLoadedForView;
    public static Context context;


    public final void loadChannels() {
        busyWheel.setVisibility(View.VISIBLE);
        TvApiClient tvApiClient = new TvApiClient();
        // Requests page pageCount of the category, with 20 items per page; the same page size is
        // assumed when pageCount is derived in onCreateView.
        tvApiClient.loadFilteredChannels(new AsyncLoader() {
            @Override
            public final void onError(String errorMessage) {
                // Uses the view's own context for the connectivity check rather than the static
                // one.
                if (!AppUtils.isNetworkConnected(emptyMessage.getContext())) {
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    OfflineFragment fragment = new OfflineFragment();
                    ft.add(R.id.fl_offline_container, fragment, "OfflineFragment");
                    ft.commit();

                } else {

                    emptyMessage.setVisibility(View.VISIBLE);
                }
                busyWheel.setVisibility(View.INVISIBLE);
                // The error text is set in both branches, but emptyMessage is made visible only
                // when the network is up.
                emptyMessage.setText(errorMessage);
            }

            @Override
            public final void onChannelsLoaded(List channelsList) {
                hasMore = Boolean.TRUE;
                pageLoadedForView = true;

                // channels is normally already set by onCreateView; this refetches the cached list
                // if it was cleared.
                if (channels == null)
                    channels = DataCacheManager.getInstance().getLiveChannelsByKey(categoryIndex);

                if (channelsList != null) {
                    // Adds to channels, the list handed to the adapter, so notifyDataSetChanged
                    // below can show the new items.
                    channels.addAll(channelsList);
                }

                // A null or empty page marks the end of the data.
                if (channelsList == null || channelsList.isEmpty())
                    hasMore = Boolean.FALSE;


                busyWheel.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.INVISIBLE);

                adapter.notifyDataSetChanged();
                pagingProgress.setVisibility(View.INVISIBLE);

                if (channels.size() < 1)
                    emptyMessage.setVisibility(View.VISIBLE);

                // Passes the current pageCount as text; this method does not advance pageCount
                // itself.
                postersGrid.setOnScrollListener(new PagingScrollListener(ChannelsGridFragment.this, String.valueOf(pageCount)));
            }
        }, context, categoryIndex, pageCount, 20);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        categoryIndex = getArguments().getString("com.cyneria.iq.fragmen_category_index");

        rootView = inflater.inflate(R.layout.fragment_products, container, false);

        busyWheel = (BusyWheel) rootView.findViewById(R.id.progressBusyWheel);
        pagingProgress = (ProgressBar) rootView.findViewById(R.id.progressPaging);
        postersGrid = (GridView) rootView.findViewById(R.id.gridPosters);
        postersGrid.setColumnWidth(AppUtils.getLandscapeCellSize(context)[0]);
        emptyMessage = (TextView) rootView.findViewById(R.id.txtEmptyDataMessage);

        channels = DataCacheManager.getInstance().getLiveChannelsByKey(categoryIndex);

        // number of pages already cached (20 items per page), then the next page to request
        pageCount = (channels.size() / 20);
        pageLoadedForView = false;

        // Any partial page counts as a whole one, then one more is added for the next request. For
        // example, 45 cached items give 2, rounded up to 3, so page 4 is requested; 40 give page
        // 3; an empty cache gives page 1.
        if (channels.size() % 20 > 0) {

            pageCount++;
        }
        pageCount += 1;

        adapter = new ChannelGuideAdapter(context, channels);
        postersGrid.invalidate();
        postersGrid.setAdapter(adapter);
        postersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position indexes channels directly, so the grid and the list must stay
                // in the same order.
                LiveChannelsObject channelsItem = channels.get(position);

                Intent intent = new Intent(context, LiveChannelsTvGuideDailyActivity.class);
                intent.putExtra("com.cyneria.iq.extra_page_title", channelsItem.getChannelName());
                intent.putExtra("com.cyneria.iq.extra_channelno", channelsItem.getChannelNo());
                intent.putExtra("com.cyneria.iq.extra_channelid", channelsItem.getChannelId());
                intent.putExtra("com.cyneria.iq.extra_channel_cat_id", channelsItem.getChannelCategoryId());
                intent.putExtra("com.cyneria.iq.extra_selected_menu_categoryid", channelsItem.getChannelCategoryId());
                // Channels opened from this grid are always flagged as not watchable live.
                intent.putExtra("com.cyneria.iq.extra_programme_can_watch_live_tv", false);
                intent.putExtra("com.cyneria.iq.extra_channel_cat_name", channelsItem.getChannelCategoryName());
                context.startActivity(intent);
            }

        });


        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!pageLoadedForView)
            loadChannels();
        // Clears any offline notice left by an earlier failed load; this runs after a new load may
        // have started.
        if(getChildFragmentManager().findFragmentByTag("OfflineFragment")!=null)
        {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(getChildFragmentManager().findFragmentByTag("OfflineFragment"));
            ft.commit();
        }

    }
}
