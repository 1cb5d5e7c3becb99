package unnamed;

import android.content.Context;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The download flow's last step: the ticketed content goes to OfflineDownloadManager at the
 * chosen quality, from the ticketed CDN address, with its offline licence fetched from the
 * licence proxy under the player's headers. The caller's success gets the queued download; one that can't be prepared reaches its
 * error as the unknown error.
 */
public final class DownloadStartCallback implements Function2<ContentDetails, OfflineDownloadManager.DownloadQuality, Unit> {
    public final ContentDetails state;
    public final Context context;
    public final Function2<? super DownloadFlow, ? super PlaybackErrorDialog, Unit> error;
    public final Function1<? super DownloadItem2, Unit> success;

    public DownloadStartCallback(ContentDetails state, Context context,
                                 Function2<? super DownloadFlow, ? super PlaybackErrorDialog, Unit> error,
                                 Function1<? super DownloadItem2, Unit> success) {
        this.state = state;
        this.context = context;
        this.error = error;
        this.success = success;
    }

    @Override
    public final Unit invoke(ContentDetails details, OfflineDownloadManager.DownloadQuality quality) {
        // The stream and licence addresses come from the CDN answer and the download ticket, as
        // the player builds them.
        MediaSourceSelector source = new MediaSourceSelector();
        source.setCdnModel(details.response);
        source.setDownloadTicket(details.downloadTicket);
        details.setUrl(source.url);
        details.streamUrl = source.streamUrl;
        details.drmScheme = source.drmScheme;
        details.authToken = source.authToken;
        details.ticket = source.ticket;
        HttpMediaDrmCallback drmCallback = null;
        if (details.drmScheme != DrmScheme.Nil && details.streamUrl != null) {
            drmCallback = new HttpMediaDrmCallback(details.streamUrl, new DefaultHttpDataSource.Factory());
            drmCallback.setKeyRequestProperty("Authorization", details.authToken != null ? details.authToken : "");
            drmCallback.setKeyRequestProperty("X-ErDRM-Message", details.ticket != null ? details.ticket : "");
            drmCallback.setKeyRequestProperty("X-CB-Ticket", details.ticket != null ? details.ticket : "");
        }
        OfflineDownloadManager.getSharedInstance().startDownload(details, drmCallback, quality, new Function1<DownloadItem2, Unit>() {
            @Override
            public Unit invoke(DownloadItem2 download) {
                if (download != null) {
                    success.invoke(download);
                } else {
                    error.invoke(null, PlaybackErrorDialog.unknownError());
                }
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
