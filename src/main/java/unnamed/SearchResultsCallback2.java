package unnamed;

import java.util.List;

public final class SearchResultsCallback2 implements AsyncLoader {
    public final ChannelSelectorView owner;

    public SearchResultsCallback2(ChannelSelectorView channelSelectorView) {
        this.owner = channelSelectorView;
    }

    @Override
    public final void onChannelsLoaded(List list) {
        // 8 is View.GONE and 0 is View.VISIBLE. The empty view shows only when no items arrived.
        ChannelSelectorView.setItems(this.owner, list);
        ChannelSelectorView.getLoadingView(this.owner).setVisibility(8);
        ChannelSelectorView.getEmptyView(this.owner).setVisibility(this.owner.items.isEmpty() ? 0 : 8);
    }

    @Override
    public final void onError(String str) {
        // An error clears the list and always shows the empty view.
        ChannelSelectorView.setItems(this.owner, EmptyList.INSTANCE);
        ChannelSelectorView.getLoadingView(this.owner).setVisibility(8);
        ChannelSelectorView.getEmptyView(this.owner).setVisibility(0);
    }
}
