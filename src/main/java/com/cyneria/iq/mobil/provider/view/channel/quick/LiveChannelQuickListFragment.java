/*
 * Runs the slide-in quick channel list shown over the player. createAdapter turns the channels
 * cached by DataCacheManager into ChannelItemModel rows for a horizontal RecyclerView. setupViews
 * wires the open and close buttons and reports an empty cache to the listener. A PlacementLoader
 * made in createItemDecoration can later swap in fresh items through onItemsLoaded. Picking a row
 * hides the list with a slide-out animation. The channels field is shared between createAdapter
 * and setupViews, so the adapter must be built before the views are set up.
 */
package com.cyneria.iq.mobil.provider.view.channel.quick;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.view.channel.quick.model.ChannelItemModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.BaseListAdapter;
import unnamed.BaseListFragment;
import unnamed.DataCacheManager;
import unnamed.DispatchingClickListener;
import unnamed.LoadListener;
import unnamed.LoadResult;
import unnamed.MvpPresenter;
import unnamed.PlacementLoader;
import unnamed.ViewClickListener2;

public class LiveChannelQuickListFragment extends BaseListFragment implements LoadResult {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.btnOpenQuickList)
    public ImageButton btnOpenQuickList;
    @BindView(R.id.btnCloseQuickList)
    public ImageButton btnCloseQuickList;
    @BindView(R.id.recyclerQuickList)
    public RecyclerView recyclerViewQuickList;

    @BindView(R.id.channelList)
    public LinearLayout channelList;

    /**
     * Stays null until createAdapter runs. setupViews dereferences it without a check.
     */
    public List<LiveChannelsObject> channels;

    /**
     * Both animations are loaded in setupViews. hideChannelList needs setupViews to have run
     * first, or it passes a null animation.
     */
    public Animation slideInAnimation;          // for channel list sliding
    public Animation slideOutAnimation;         // for channel list hiding

    @Override
    public final void onItemClick(int position, BaseItemModel baseItemModel) {
        ChannelItemModel item = (ChannelItemModel) baseItemModel;

        // The list is hidden before the item is looked at, so even a null item closes it.
        hideChannelList();
        if (item != null) {
            try {
                // Always fails with a NullPointerException, which is only logged.
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final BaseListAdapter createAdapter() {
        // Replaces any earlier value on each adapter rebuild. An empty cache gives an empty
        // adapter, and setupViews turns that into onEmptyList.
        channels = DataCacheManager.getInstance().getLiveChannels("0");

        List<ChannelItemModel> channelItemModels = new ArrayList<>();

        // Builds one model per cached channel, in cache order, so a row's adapter position equals
        // the channel's index in channels.
        for (LiveChannelsObject channelData : channels) {
            ChannelItemModel channel = new ChannelItemModel();
            channel.setText(channelData.getChannelName());
            channel.channelId = channelData.getChannelId();

            // A channel with no current programme keeps the model's default programName instead of
            // failing.
            if (channelData.getNowProgramme() != null)
                channel.programName = channelData.getNowProgramme().getProgramName();

            // The channel image path is turned into a full URL here. LiveChannelQuickListAdapter
            // loads that URL with Glide.
            channel.imageUrl = AnalyticsTracker.buildImageUrl(channelData.getChannelImage());
            channel.categoryName = channelData.getChannelCategoryName();
            // Keeping the source object on the model lets click handling reach the full channel
            // data without another lookup.
            channel.liveChannel = channelData;
            channelItemModels.add(channel);
        }

        return new LiveChannelQuickListAdapter(channelItemModels);
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final MvpPresenter createItemDecoration() {
        PlacementLoader loader = new PlacementLoader(getContext());
        // Channels the loader fetches come back to this list through onItemsLoaded.
        loader.itemsCallback = this;
        return loader;
    }

    @Override
    public final void onItemsLoaded(List<ChannelItemModel> items) {
        // Fresh items replace the whole adapter list. The open button is shown so the user can
        // reach the updated list.
        adapter.setItems(items);
        btnOpenQuickList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setupViews() {
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_left_to_right);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_right_to_left);

        // The two buttons use different listener classes, each given this fragment and its own
        // action number. The click handling lives in those classes.
        btnOpenQuickList.setOnClickListener(new ViewClickListener2(this, 4));

        btnCloseQuickList.setOnClickListener(new DispatchingClickListener(this, 7));

        btnOpenQuickList.setVisibility(View.VISIBLE);

        // Depends on createAdapter having filled channels first. The cast assumes the fragment's
        // listener implements LoadListener; any other type throws ClassCastException.
        if (channels.isEmpty())
            ((LoadListener) listener).onEmptyList();
        else
            btnOpenQuickList.setVisibility(View.VISIBLE);
    }

    public final void hideChannelList() {
        this.channelList.startAnimation(this.slideOutAnimation);

        // setAnimationListener keeps one listener, so each call replaces the previous one. The
        // listener is set straight after startAnimation, before the first frame runs, so its end
        // callback still fires for this run.
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the list's space in the layout while it is
                // hidden. The open button is shown again so the list can be reopened.
                channelList.setVisibility(View.INVISIBLE);
                btnOpenQuickList.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // A horizontal, non-reversed layout puts item 0 at the start edge.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerViewQuickList;
    }
}
