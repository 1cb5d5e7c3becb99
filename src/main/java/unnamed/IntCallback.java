package unnamed;

import android.widget.AbsListView;

/**
 * Scroll listener of the paged lists: when the last row of a list that has grown since the last
 * call comes into view, onValue receives the next page number (2 for the first call).
 */
public abstract class IntCallback implements AbsListView.OnScrollListener {
    private int page = 1;
    private int lastTotal;

    public abstract void onValue(int value);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > lastTotal && firstVisibleItem + visibleItemCount >= totalItemCount) {
            lastTotal = totalItemCount;
            page++;
            onValue(page);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
