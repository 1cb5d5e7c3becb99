package unnamed;

import android.view.View;

import java.util.List;

/**
 * Appends a further page of channels to the set-top box channel list; an empty page ends the
 * paging.
 */
public final class BoxChannelPageCallback implements AsyncLoader {
    public final AllChannelsDialog dialog;

    public BoxChannelPageCallback(AllChannelsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChannelsLoaded(List channels) {
        this.dialog.hasMore = channels != null && !channels.isEmpty();
        if (this.dialog.hasMore) {
            this.dialog.channels.addAll(channels);
            this.dialog.adapter.notifyDataSetChanged();
        }
        hidePaging();
    }

    @Override
    public final void onError(String message) {
        hidePaging();
    }

    private static void hidePaging() {
        if (AllChannelsDialog.pagingBar != null) {
            AllChannelsDialog.pagingBar.setVisibility(View.GONE);
        }
    }
}
