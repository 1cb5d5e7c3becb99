package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The "remove download" button of the downloads screen's stop and resume dialogs: the view model
 * removes the download behind a progress dialog.
 */
public final class RemoveDownloadClickListener implements DialogInterface.OnClickListener {
    public final DownloadsViewModel viewModel;
    public final DownloadItem2 item;
    public final Activity activity;
    public final int kind;

    public RemoveDownloadClickListener(DownloadsViewModel viewModel, DownloadItem2 item, Activity activity, int kind) {
        this.viewModel = viewModel;
        this.item = item;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        viewModel.removeDownload(item, activity);
    }
}
