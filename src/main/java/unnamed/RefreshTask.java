package unnamed;

import android.animation.LayoutTransition;

import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;

/**
 * The delayed jobs that the detail screen, an episode list and the downloads list post on their
 * views. Kind 0 redraws the detail screen's download state, 1 animates the later size changes of
 * its description, 10 redraws an episode list's downloading rows, and any other kind reloads the
 * downloads list.
 */
public final class RefreshTask implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ProductDetailFragment2) owner).refreshDownloadStatus();
                break;
            case 1:
                ((ProductDetailFragment2) owner).descriptionContent.setLayoutTransition(new LayoutTransition());
                break;
            case 10:
                // An episode list redraws its downloading rows, then polls again while any is left.
                EpisodeListAdapter adapter = (EpisodeListAdapter) owner;
                for (Object position : adapter.downloadingPositions) {
                    adapter.notifyItemChanged((Integer) position);
                }
                adapter.scheduleRefresh();
                break;
            default:
                // The reload reaches the list through its observer, which posts the next refresh
                // while something is still downloading.
                ((DownloadsListActivity) owner).viewModel.refreshContents();
                break;
        }
    }
}
