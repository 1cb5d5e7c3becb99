package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.models.DownloadContent;

import java.util.Objects;

/**
 * One listener serves two actions chosen by type: 0 reports a download click to the fragment
 * listener with false, and any other value reports it to the activity listener with true.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int type;
    public final DownloadsAdapter owner;
    public final DownloadContent content;

    public DownloadClickListener(DownloadsAdapter downloadsAdapter, DownloadContent downloadContent, int i) {
        this.type = i;
        this.owner = downloadsAdapter;
        this.content = downloadContent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DownloadsAdapter downloadsAdapter1 = this.owner;
                DownloadContent downloadContent1 = this.content;
                // Throws NullPointerException for a null owner before the click is recorded by
                // instrumentation.
                Objects.requireNonNull(downloadsAdapter1);
                ViewInstrumentation.onClick(view);
                // Only the first entry of the download data list is used, so an empty list throws
                // here.
                downloadsAdapter1.fragmentListener.onDownloadAction((DownloadItem2) downloadContent1.getDownloadDataList().get(0), false);
                break;
            default:
                DownloadsAdapter downloadsAdapter = this.owner;
                DownloadContent downloadContent = this.content;
                Objects.requireNonNull(downloadsAdapter);
                ViewInstrumentation.onClick(view);
                DownloadItem2 downloadItem = (DownloadItem2) downloadContent.getDownloadDataList().get(0);
                // The episode list activity pauses the download.
                downloadsAdapter.activityListener.onDownloadAction(downloadItem, true);
                break;
        }
    }
}
