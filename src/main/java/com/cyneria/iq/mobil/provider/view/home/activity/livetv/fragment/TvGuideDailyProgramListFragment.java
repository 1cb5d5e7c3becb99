/*
 * Shows one channel's programme list for one day. onCreate copies the channel and filter values
 * from the arguments. onActivityCreated sets up the adapter, fetches the daily guide once per view
 * model and observes the result, which reaches onDataLoaded or onStatusChanged through
 * callbackHolder. trackProgramClick reports a programme tap to analytics.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.request.DailyTvGuideModelRequest;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.DailyProgramListAdapter;
import com.cyneria.iq.models.TvGuideModel;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.tod.mobil.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsManager;
import unnamed.ApiClient;
import unnamed.BannerType;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher4;
import unnamed.DataView;
import unnamed.NavigationPath;
import unnamed.LoadStatusLiveData;
import unnamed.LoggingFragment;
import unnamed.MultiCallback2;
import unnamed.NotifyCallbackHolder;
import unnamed.SharedUtils;
import unnamed.TvGuideObserver;
import unnamed.TvGuideViewModel;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class TvGuideDailyProgramListFragment extends LoggingFragment implements DataView {
    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.rv_list)
    public RecyclerView recyclerViewList;
    @BindView(R.id.bw_loading)
    public BusyWheel busyWheelLoading;

    public String channelCategoryName;
    public String channelName;
    public String channelId;
    public String channelNo;
    public NotifyCallbackHolder callbackHolder;
    public String filterId;
    public DailyProgramListAdapter adapter;
    public String loadedChannelId;
    public String filterName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the channel list layout, so the same rv_list and bw_loading ids are bound.
        View view = inflater.inflate(R.layout.fragment_list_of_livetv_channels, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays null, and the request below is then sent with a null
        // channel number and day.
        if (getArguments() != null) {
            filterId = getArguments().getString("EXTRA_FILTER_ID");
            channelNo = getArguments().getString("EXTRA_CHANNEL_NO");
            channelName = getArguments().getString("EXTRA_CHANNEL_NAME");
            channelId = getArguments().getString("EXTRA_CHANNEL_ID");
            filterName = getArguments().getString("EXTRA_FILTER_NAME");
            channelCategoryName = getArguments().getString("EXTRA_CHANNEL_CATEGORY_NAME");
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callbackHolder = new NotifyCallbackHolder(this, this);
        adapter = new DailyProgramListAdapter();
        recyclerViewList.setContentDescription(filterName);
        adapter.listener = new MultiCallback2(this, 23);
        adapter.clickListener = new CallbackDispatcher(this, 20);
        recyclerViewList.setAdapter(adapter);
        busyWheelLoading.setVisibility(View.VISIBLE);
        Fragment fragment = callbackHolder.fragment;
        // The provider is scoped to callbackHolder.fragment, so the view model and its data
        // outlive a rebuilt view, such as after a rotation.
        TvGuideViewModel viewModel = new ViewModelProvider(fragment).get(TvGuideViewModel.class);
        // The daily guide is requested only once per view model
        if (viewModel.data == null) {
            // Creating the live data before the request marks the load as started, so a rebuilt
            // view only observes it again instead of asking again.
            viewModel.data = new LoadStatusLiveData<>();
            DailyTvGuideModelRequest request = new DailyTvGuideModelRequest();
            request.setChannelNo(channelNo);
            // The filter id is sent as the day, and the channel is chosen by channelNo, not
            // channelId.
            request.setDay(filterId);
            CompositeDisposable disposables = viewModel.disposables;
            // Results are delivered on the main thread, so the observer runs there.
            Single<TvGuideModel> call = ApiClient.getService().getDailyTvGuide(request).observeOn(AndroidSchedulers.mainThread());
            TvGuideObserver observer = new TvGuideObserver(viewModel, GlobalState.getInstance());
            call.subscribe(observer);
            // Adding the observer to the view model's disposables ties the call to the view model
            // rather than to this fragment's view.
            disposables.add(observer);
        }
        // LiveData hands its latest value to each new observer, so a rebuilt view receives the
        // stored guide without a new request.
        viewModel.data.observe(getViewLifecycleOwner(), new CallbackDispatcher4(callbackHolder, 21));
    }

    @Override
    public final void onDataLoaded(Object newData) {
        TvGuideModel data = (TvGuideModel) newData;
        // Replaces the whole item list and redraws every row; loadedChannelId records which
        // channel the guide came from.
        busyWheelLoading.setVisibility(View.GONE);
        loadedChannelId = data.getChannelId();
        adapter.items = data.getProgrammes();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStatusChanged(String newStatus) {
        // Unlike the channel list, any status hides the wheel here, including an error.
        busyWheelLoading.setVisibility(View.GONE);
    }

    /**
     * Builds the same kind of event as a channel click, but filed under programs / list. Its label
     * is the calling screen's name with the programme's getEpgProgramId value in parentheses.
     */
    public final void trackProgramClick(TvProgrammeObject programObject, int position, Class calledActivity) {
        String eventName = programObject.getProgramName();
        String eventId = programObject.getEpgProgramId();
        String eventScreenNameAndId = SharedUtils.concatFour(AnalyticsManager.getInstance().screenNameFor(calledActivity), "(", eventId, ")");

        ArrayList list = new ArrayList<>();
        list.add("programs");
        list.add("list");
        AnalyticsEvent event = BannerType.ITEM_LIST
                .create(new NavigationPath(list, null)
                        , position, eventName, eventScreenNameAndId);
        AnalyticsManager.getInstance().trackEvent(event);
    }
}
