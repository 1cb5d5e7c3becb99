/*
 * Runs as a two-argument Kotlin callback after a download action on an episode row. It receives
 * the flow and a result, closes the progress dialog, and reacts to the result code. It then
 * reloads the user's downloads into the adapter and redraws that one row. The adapter, dialog and
 * row position are captured at construction and read on each call.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.cyneria.iq.mobil.LoginActivity;

import java.util.ArrayList;
import kotlin.jvm.functions.Function2;

public final class ChannelActionHandler implements Function2 {
    public final EpisodeListAdapter presenter;
    public final ProgressDialog progressDialog;
    public final int position;

    @Override
    public final Object invoke(Object first, Object second) {
        EpisodeListAdapter presenter = this.presenter;
        ProgressDialog progressDialog = this.progressDialog;
        int position = this.position;
        DownloadFlow flow = (DownloadFlow) first;
        PlaybackErrorDialog result = (PlaybackErrorDialog) second;
        // The dialog is dismissed only while the fragment's activity exists and is not finishing,
        // so a window that is going away is never touched.
        if (presenter.fragment.getActivity() != null && !presenter.fragment.getActivity().isFinishing()) {
            AppUtils.dismissProgressDialog(progressDialog);
        }

        // An empty code shows nothing. Codes compare case-insensitively, so "login" and "LOGIN"
        // both open the login screen, and CANCEL shows no message.
        if (!result.code.isEmpty()) {
            if (result.code.equalsIgnoreCase("LOGIN")) {
                Intent intent = new Intent(presenter.fragment.getContext(), LoginActivity.class);
                presenter.fragment.startActivity(intent);
            } else if (result.code.equalsIgnoreCase("OFFER")) {
                AppUtils.buildConfirmDialog(presenter.fragment.getContext(),
                        presenter.fragment.getContext().getString(com.cyneria.tod.mobil.R.string.unsubcribe_channel),
                        new DialogActionListener(presenter, flow, 0), NegativeClickListener.INSTANCE).show();
            } else if (!result.code.equalsIgnoreCase("CANCEL")) {
                if (result.code.equalsIgnoreCase("NOT_DOWNLOADABLE")) {
                    AppUtils.showInfoMessage("Bu bölüm indirilebilir değil", presenter.fragment.getContext());
                } else {
                    // A failure to show the error dialog is swallowed so the row refresh below
                    // still runs.
                    try {
                        AppUtils.buildErrorDialog(presenter.fragment.getActivity(), result.message).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Runs for every result, including CANCEL and empty codes.
        presenter.activeDownloads = (ArrayList) OfflineDownloadManager.getSharedInstance().getCurrentUserDownloads();
        presenter.notifyItemChanged(position);
        return null;
    }

    public ChannelActionHandler(EpisodeListAdapter presenter, ProgressDialog progressDialog, int position) {
        this.presenter = presenter;
        this.progressDialog = progressDialog;
        this.position = position;
    }
}
