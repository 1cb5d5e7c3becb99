/*
 * Error callback for an episode list adapter. When invoked with an exception, it closes the given
 * progress dialog, reloads the current user's downloads from the shared offline download manager
 * and redraws the list. The error itself is not inspected.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class DialogDismissAction2 implements Function1 {
    public final ProgressDialog dialog;
    public final EpisodeListAdapter owner;

    public DialogDismissAction2(EpisodeListAdapter episodeListAdapter, ProgressDialog progressDialog) {
        this.owner = episodeListAdapter;
        this.dialog = progressDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Exception error = (Exception) obj;
        // The dialog is dismissed only while the fragment still has an activity that is not
        // finishing; the download refresh below runs in every case.
        if (this.owner.fragment.getActivity() != null && !this.owner.fragment.getActivity().isFinishing()) {
            AppUtils.dismissProgressDialog(this.dialog);
        }
        this.owner.activeDownloads = (ArrayList) OfflineDownloadManager.getSharedInstance().getCurrentUserDownloads();
        this.owner.notifyDataSetChanged();
        return null;
    }
}
