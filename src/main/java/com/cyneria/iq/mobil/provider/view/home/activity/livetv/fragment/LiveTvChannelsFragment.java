/*
 * Lists the live TV channels for one filter in a paged list, with a loading wheel. onCreate reads
 * the filter id and name from the fragment arguments. onActivityCreated wires the adapter and a
 * view model keyed by that id, and the view model's channel and status streams reach onDataLoaded
 * and onStatusChanged through callbackHolder. The static trackChannelClick reports a channel tap
 * to analytics.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.LiveTvChannelsAdapter;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsManager;
import unnamed.BannerType;
import unnamed.CallbackDispatcher;
import unnamed.ChannelItemClickListener;
import unnamed.DataView;
import unnamed.NavigationPath;
import unnamed.ChannelListViewModel;
import unnamed.LoggingFragment;
import unnamed.NotifyCallbackHolder;
import unnamed.SharedUtils;
import unnamed.TumuViewModelFactory;
import unnamed.ViewModelFactories;

public class LiveTvChannelsFragment extends LoggingFragment implements DataView {
    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.rv_list)
    public RecyclerView recyclerViewList;
    @BindView(R.id.bw_loading)
    public BusyWheel busyWheelLoading;

    public String filterId;
    public LiveTvChannelsAdapter adapter;
    public NotifyCallbackHolder callbackHolder;
    public String filterName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_of_livetv_channels, container, false);

        // Fills recyclerViewList and busyWheelLoading, so both can be used from onActivityCreated
        // on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            filterId = getArguments().getString("EXTRA_FILTER_ID");
            filterName = getArguments().getString("EXTRA_FILTER_NAME");
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // callbackHolder must exist before the observers below, which deliver through it and use
        // the fragment's view lifecycle as their owner.
        callbackHolder = new NotifyCallbackHolder(this, this);
        adapter = new LiveTvChannelsAdapter();
        // The filter name becomes the list's accessibility description.
        recyclerViewList.setContentDescription(filterName);
        adapter.listener = new ChannelItemClickListener(this);
        recyclerViewList.setAdapter(adapter);
        // The wheel stays visible until onStatusChanged receives a status other than "0".
        busyWheelLoading.setVisibility(View.VISIBLE);
        // The view model is keyed by the filter id
        ChannelListViewModel viewModel = ViewModelFactories.createViewModelForFragment(callbackHolder.fragment, new TumuViewModelFactory(filterId, null))
                .get(filterId, ChannelListViewModel.class);
        // Observers tied to the view lifecycle are dropped when the view is destroyed, and a new
        // pair is added each time the view is rebuilt.
        viewModel.channels.observe(getViewLifecycleOwner(), new CallbackDispatcher(callbackHolder, 22));
        viewModel.status.observe(getViewLifecycleOwner(), new CallbackDispatcher(callbackHolder, 19));
    }

    @Override
    public final void onDataLoaded(Object newData) {
        // Unchecked cast: the channels stream must deliver a PagedList of LiveChannelsObject.
        PagedList<LiveChannelsObject> data = (PagedList<LiveChannelsObject>) newData;
        adapter.submitList(data);
    }

    @Override
    public final void onStatusChanged(String newStatus) {
        // The status is compared as text: "0" keeps the wheel showing, and any other value, null
        // included, hides it.
        if (!Objects.equals(newStatus, String.valueOf(DEFAULT_STATE))) {
            busyWheelLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an item-list event from the row position and the channel name. Its label is the
     * calling screen's name followed by the channel id in parentheses, and the event is filed
     * under the path channels / list.
     */
    public static void trackChannelClick(LiveTvChannelsFragment fragment, LiveChannelsObject channelsObject, int position, Class calledActivity) {
        String eventName = channelsObject.getChannelName();
        String channelNo = channelsObject.getChannelId();
        String eventScreenNameAndId = SharedUtils.concatFour(AnalyticsManager.getInstance().screenNameFor(calledActivity), "(", channelNo, ")");

        ArrayList list = new ArrayList<>();
        list.add("channels");
        list.add("list");
        AnalyticsEvent event = BannerType.ITEM_LIST
                .create(new NavigationPath(list, null)
                        , position, eventName, eventScreenNameAndId);
        AnalyticsManager.getInstance().trackEvent(event);
    }
}
