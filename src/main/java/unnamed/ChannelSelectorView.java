/*
 * Shows the live channels in a grid so the user can pick one while the player runs. Setting a
 * player view first fills the list from the cache under filter id "0". When the cache is empty, it
 * shows the progress bar and starts a network load, handing itself to a callback. That callback
 * reaches the private views and setChannels through the static accessors at the bottom. The
 * adapter reads the channels field on every call, so every change must go through setChannels,
 * which notifies the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class ChannelSelectorView extends ConstraintLayout {
    public static final Companion Companion = new Companion();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Starts as the shared empty list, so the adapter reports zero items until channels arrive.
     */
    public List<? extends LiveChannelsObject> channels = EmptyList.INSTANCE;
    /**
     * Held weakly, so this view does not keep the player reachable; getPlayerView may return null
     * once the player is collected.
     */
    public WeakReference<PlayerView> playerViewRef = new WeakReference<>(null);

    public static final class Companion {
    }

    public ChannelSelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public final int getItemCount() {
                return ChannelSelectorView.this.channels.size();
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LiveChannelsObject channel = ChannelSelectorView.this.channels.get(position);
                View itemView = holder.itemView;
                View itemLayout;
                // Only item roots that are ConstraintLayouts get bound; any other root is left
                // showing whatever it held before.
                if (itemView instanceof ConstraintLayout) {
                    itemLayout = itemView;
                } else {
                    itemLayout = null;
                }
                if (itemLayout == null) {
                    return;
                }
                ImageView channelLogo = itemLayout.findViewById(R.id.channelLogo);
                TextView channelName = itemLayout.findViewById(R.id.channelName);
                Glide.with(context).load(channel.getChannelImage()).placeholder(R.drawable.ic_action_content_picture)
                        .into(channelLogo);
                channelName.setText(channel.getChannelName());
                // The click listener captures the position at bind time with variant 0, and is
                // replaced each time the row is rebound.
                itemLayout.setOnClickListener(new ItemClickListener(ChannelSelectorView.this, position, 0));
            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.view_player_channel_selector_item, ChannelSelectorView.recyclerOf(ChannelSelectorView.this), false);
                return new ChannelViewHolder(itemView);
            }
        };
        // Keeps any layout params already set and otherwise fills the parent in both dimensions.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        setLayoutParams(layoutParams);
        // Must run before the getRecycler calls below, since those find the recycler among the
        // children this inflation adds.
        LayoutInflater.from(context).inflate(R.layout.view_player_channel_selector, this, true);
        // The column count comes from an integer resource, so it can differ per configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.live_player_channellist_span));
        RecyclerView recycler = getRecycler();
        getRecycler().addItemDecoration(new SpacingItemDecoration(context, R.dimen.gridview_item_space_vertical));
        recycler.setLayoutManager(gridLayoutManager);
        getRecycler().setAdapter(this.adapter);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    private final void setChannels(List<? extends LiveChannelsObject> list) {
        // The lists are compared by equals, so a new list with the same channels in the same order
        // skips the full redraw.
        if (!Intrinsics.areEqual(this.channels, list)) {
            this.channels = list;
            this.adapter.notifyDataSetChanged();
        }
    }

    private final ProgressBar getProgressBar() {
        return findViewById(R.id.channelsProgressBar);
    }

    private final RecyclerView getRecycler() {
        return findViewById(R.id.channelsRecycler);
    }

    public final PlayerView getPlayerView() {
        return this.playerViewRef.get();
    }

    public final void setPlayerView(PlayerView playerView) {
        this.playerViewRef = new WeakReference<>(playerView);
        // Cache lookup for filter id "0"; the result must not be null, or the check below throws.
        List<LiveChannelsObject> liveChannels = DataCacheManager.getInstance().getLiveChannels("0");
        Intrinsics.checkNotNullExpressionValue(liveChannels, "getInstance().getLiveTvD\u2026aFromCacheByFilterId(\"0\")");
        setChannels(liveChannels);
        if (this.channels.isEmpty()) {
            getProgressBar().setVisibility(View.VISIBLE);
            getNoContentView().setVisibility(View.GONE);
            // Loads channels for the same filter id "0" when the cache had none. The callback
            // later applies the results and switches the progress and no-content views.
            new TvApiClient().loadLiveChannels(new SearchResultsCallback2(this), getContext(), "0", 1, 250);
        }
    }

    private final View getNoContentView() {
        return findViewById(R.id.channelsNoContentView);
    }

    // Accessors for the private members, used by the adapter and the loading callback.
    public static final View noContentViewOf(ChannelSelectorView view) {
        return view.getNoContentView();
    }

    public static final ProgressBar progressBarOf(ChannelSelectorView view) {
        return view.getProgressBar();
    }

    public static final RecyclerView recyclerOf(ChannelSelectorView view) {
        return view.getRecycler();
    }

    /**
     * Raw list parameter: the caller must pass LiveChannelsObject elements, because no element
     * type is checked here.
     */
    public static final void applyChannels(ChannelSelectorView view, List list) {
        view.setChannels(list);
    }
}
