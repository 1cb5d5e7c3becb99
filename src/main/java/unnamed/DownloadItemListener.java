package unnamed;

/**
 * What a downloads screen does for the buttons of a download row: the downloads list fragment and
 * the episode list activity each hand DownloadsAdapter one.
 */
public interface DownloadItemListener {

    /**
     * pauseOrResume true pauses or resumes the download itself; false offers the resume dialog.
     */
    void onDownloadAction(DownloadItem2 download, boolean pauseOrResume);

    /**
     * The download's licence can't be used: the licence error dialog offers to fetch it again.
     */
    void showLicenceError(DownloadItem item);
}
