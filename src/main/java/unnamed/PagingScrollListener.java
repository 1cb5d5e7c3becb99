package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of the channel grid: when the last row comes into view and more pages may
 * remain, the page after the one given is requested. The grid sets a new listener after every
 * load, so one listener asks for one page at most.
 */
public final class PagingScrollListener implements AbsListView.OnScrollListener {
    public final ChannelsGridFragment fragment;
    public final String page;
    public boolean requested;

    public PagingScrollListener(ChannelsGridFragment fragment, String page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && !requested && Boolean.TRUE.equals(fragment.hasMore)) {
            requested = true;
            fragment.pageCount = Integer.parseInt(page) + 1;
            fragment.pagingProgress.setVisibility(View.VISIBLE);
            fragment.loadChannels();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
