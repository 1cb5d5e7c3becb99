package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll posted to a list once it has laid out. Mode 0 re-centres the TV guide on the programme
 * airing now when its data changes, then drops the data observer that posted it.
 */
public final class ScrollRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final RecyclerView.AdapterDataObserver observer;

    public ScrollRunnable(Object target, LinearLayoutManager layoutManager, int position, RecyclerView.AdapterDataObserver observer, int mode) {
        this.mode = mode;
        this.target = target;
        this.layoutManager = layoutManager;
        this.position = position;
        this.observer = observer;
    }

    @Override
    public final void run() {
        TvGuideView guideView = (TvGuideView) this.target;
        TvGuideView.scrollToCurrentProgram(guideView, this.layoutManager, this.position);
        RecyclerView.Adapter adapter = TvGuideView.recyclerOf(guideView).getAdapter();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.observer);
        }
    }
}
