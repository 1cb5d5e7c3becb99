package unnamed;

import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.LiveChannelsObject;

/**
 * The video data of a live channel: the channel, the CDN answer it plays from, and where the
 * viewer came from (title2, and whether a TV guide programme was chosen).
 */
public class ChannelPlayerArgs extends DownloadItem {
    public LiveChannelsObject channel;
    public ContentCdnModel contentCdn;
    public String categoryId;
    public String title2;
    public boolean fromTvProgramme;
    public String playSessionId;

    /**
     * The first CDN of the channel's CDN answer, or null before one is loaded.
     */
    public final CdnData getCurrentCdnData() {
        if (contentCdn == null || contentCdn.getCdnList() == null || contentCdn.getCdnList().isEmpty()) {
            return null;
        }
        return contentCdn.getCdnList().get(0);
    }

    public final void setMediaId(String mediaId) {
        this.downloadId = mediaId;
    }

    public final void setItem(LiveChannelsObject channel) {
        this.channel = channel;
    }

    public final void setContentCdn(ContentCdnModel contentCdn) {
        this.contentCdn = contentCdn;
    }
}
