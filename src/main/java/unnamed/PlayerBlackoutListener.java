package unnamed;

import android.app.Activity;

import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.LiveChannelsObject;

/**
 * A live channel's blackout dialog closed with "watch here": the home box is blacked out for this
 * channel, as a match's dialog does for its event.
 */
public final class PlayerBlackoutListener implements BlackOutInfoDialog.DismissListener {
    public final Activity activity;
    public final LiveChannelsObject channel;
    public final ContentCdnModel contentCdn;

    public PlayerBlackoutListener(Object owner, Activity activity, LiveChannelsObject channel, ContentCdnModel contentCdn) {
        this.activity = activity;
        this.channel = channel;
        this.contentCdn = contentCdn;
    }

    @Override
    public final void onDismissed(BlackOutInfoDialog dialog) {
        new LiveBlackoutHelper(activity).requestBlackout(activity, "TV", channel.getChannelId(), contentCdn.getEventData());
    }
}
