package unnamed;

import androidx.media3.exoplayer.offline.Download;

/**
 * A download as the download queue reports it: the media3 download and the item stored for it,
 * which is null when no metadata file was kept.
 */
public class DownloadItem2 {
    public final Download holder;
    public final DownloadItem item;

    public DownloadItem2(Download holder, DownloadItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * The media3 download states under the names that callers compare getState() with.
     */
    public static final class State {
        public static final int Queued = Download.STATE_QUEUED;
        public static final int Stopped = Download.STATE_STOPPED;
        public static final int Downloading = Download.STATE_DOWNLOADING;
        public static final int Completed = Download.STATE_COMPLETED;
        public static final int Removing = Download.STATE_REMOVING;
    }

    public enum DownloadStatus { Queued, Stopped, Downloading, Completed, Failed, Removing, Restarting }

    public final String getId() {
        return holder.request.id;
    }

    public final int getState() {
        return holder.state;
    }

    /**
     * Downloads are keyed by the product id, so it is the download's id.
     */
    public final String getProductId() {
        return getId();
    }

    public final String getDownloadId() {
        return getId();
    }

    public final DownloadStatus getStatus() {
        switch (holder.state) {
            case Download.STATE_STOPPED:
                return DownloadStatus.Stopped;
            case Download.STATE_DOWNLOADING:
                return DownloadStatus.Downloading;
            case Download.STATE_COMPLETED:
                return DownloadStatus.Completed;
            case Download.STATE_FAILED:
                return DownloadStatus.Failed;
            case Download.STATE_REMOVING:
                return DownloadStatus.Removing;
            case Download.STATE_RESTARTING:
                return DownloadStatus.Restarting;
            default:
                return DownloadStatus.Queued;
        }
    }

    public final float getPercentDownloaded() {
        return holder.getPercentDownloaded();
    }
}
