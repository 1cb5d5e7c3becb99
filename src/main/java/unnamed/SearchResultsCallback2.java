package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class SearchResultsCallback2 implements AsyncLoader {
    public final ChannelSelectorView owner;

    public SearchResultsCallback2(ChannelSelectorView channelSelectorView) {
        this.owner = channelSelectorView;
    }

    @Override
    public final void onChannelsLoaded(List list) {
        // 8 is View.GONE and 0 is View.VISIBLE. The empty view shows only when no items arrived.
        ChannelSelectorView.applyChannels(this.owner, list);
        ChannelSelectorView.progressBarOf(this.owner).setVisibility(8);
        ChannelSelectorView.noContentViewOf(this.owner).setVisibility(this.owner.channels.isEmpty() ? 0 : 8);
    }

    @Override
    public final void onError(String str) {
        // An error clears the list and always shows the empty view.
        ChannelSelectorView.applyChannels(this.owner, EmptyList.INSTANCE);
        ChannelSelectorView.progressBarOf(this.owner).setVisibility(8);
        ChannelSelectorView.noContentViewOf(this.owner).setVisibility(0);
    }
}
