/*
 * Feeds a channel load into its ChannelSelectorView. On success it applies the channels, hides the
 * progress bar and shows the empty view based on the owner's channels. On failure it applies an
 * empty list and always shows the empty view.
 */
package unnamed;

import android.view.View;

import java.util.List;
import kotlin.collections.EmptyList;

public final class SearchResultsCallback2 implements AsyncLoader {
    public final ChannelSelectorView owner;

    public SearchResultsCallback2(ChannelSelectorView channelSelectorView) {
        this.owner = channelSelectorView;
    }

    @Override
    public final void onChannelsLoaded(List list) {
        // The empty view shows only when no items arrived.
        ChannelSelectorView.applyChannels(this.owner, list);
        ChannelSelectorView.progressBarOf(this.owner).setVisibility(View.GONE);
        // Reads the owner's channels after applyChannels rather than the incoming list.
        ChannelSelectorView.noContentViewOf(this.owner).setVisibility(this.owner.channels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(String message) {
        ChannelSelectorView.applyChannels(this.owner, EmptyList.INSTANCE);
        ChannelSelectorView.progressBarOf(this.owner).setVisibility(View.GONE);
        ChannelSelectorView.noContentViewOf(this.owner).setVisibility(View.VISIBLE);
    }
}
