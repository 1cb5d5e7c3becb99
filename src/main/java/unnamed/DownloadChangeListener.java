package unnamed;

import androidx.media3.exoplayer.scheduler.Requirements;

/**
 * Keeps the downloads view model's lists in step with the download manager: every change to a
 * download or to the list loads the contents again.
 */
public final class DownloadChangeListener implements OfflineDownloadManager.DownloadListener {
    public final DownloadsViewModel viewModel;

    public DownloadChangeListener(DownloadsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onInitialized(OfflineDownloadManager manager) {
        viewModel.refreshContents();
    }

    @Override
    public void onProgress(OfflineDownloadManager manager, DownloadItem2 download) {
        viewModel.refreshContents();
    }

    @Override
    public void onListChanged() {
        viewModel.refreshContents();
    }

    @Override
    public void onPaused(OfflineDownloadManager manager) {
    }

    @Override
    public void onResumed(OfflineDownloadManager manager) {
    }

    @Override
    public void onRemoved(DownloadItem2 download) {
        viewModel.refreshContents();
    }

    @Override
    public void onRequirementsChanged(OfflineDownloadManager manager, Requirements requirement, int i) {
    }

    @Override
    public void onStopped(OfflineDownloadManager manager) {
    }
}
