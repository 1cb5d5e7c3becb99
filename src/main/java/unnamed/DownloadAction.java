package unnamed;

/**
 * What OfflineDownloadManager.performAction does to a download: STOP clears its stop reason
 * (resumeDownload), so a stopped download may run again.
 */
public enum DownloadAction {
    STOP
}
