package unnamed;

import com.cyneria.iq.models.LiveChannelsObject;

/**
 * The video data of a live channel: the channel, where the viewer came from (title2, and whether a
 * TV guide programme was chosen), and, as for any played source, its CDN answer and ticket.
 */
public class ChannelPlayerArgs extends MediaSourceSelector {
    public LiveChannelsObject channel;
    public String categoryId;
    public String title2;
    public boolean fromTvProgramme;

    public final void setMediaId(String mediaId) {
        this.downloadId = mediaId;
    }

    public final void setItem(LiveChannelsObject channel) {
        this.channel = channel;
    }
}
