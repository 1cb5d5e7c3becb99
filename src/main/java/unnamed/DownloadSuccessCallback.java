package unnamed;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The download flow's success: the item went to the download service. The progress dialog closes
 * and the screen shows the download, on an episode list the row at position, on the film's detail
 * page its download controls.
 */
public final class DownloadSuccessCallback implements Function1<DownloadItem2, Unit> {
    public final Object owner;
    public final ProgressDialog dialog;
    public final int position;

    public DownloadSuccessCallback(Object owner, ProgressDialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final Unit invoke(DownloadItem2 download) {
        Fragment fragment = owner instanceof EpisodeListAdapter ? ((EpisodeListAdapter) owner).fragment : (Fragment) owner;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            AppUtils.dismissProgressDialog(this.dialog);
        }
        if (owner instanceof EpisodeListAdapter) {
            EpisodeListAdapter adapter = (EpisodeListAdapter) owner;
            adapter.activeDownloads = (ArrayList) OfflineDownloadManager.getSharedInstance().getCurrentUserDownloads();
            adapter.notifyItemChanged(this.position);
        } else {
            ((ProductDetailFragment2) owner).refreshDownloadStatus();
        }
        return Unit.INSTANCE;
    }
}
