package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.models.LiveChannelsObject;

/**
 * A disaster list row tap: the start mode is asked again first. While it is still 2 the tapped
 * channel is opened; any other mode leaves the screen as on resume.
 */
public final class ChannelStartModeListener implements DisasterPageActivity.StartModeListener {
    public final DisasterPageActivity activity;
    public final int position;
    public final LiveChannelsObject channel;

    public ChannelStartModeListener(DisasterPageActivity activity, int position, LiveChannelsObject channel) {
        this.activity = activity;
        this.position = position;
        this.channel = channel;
    }

    @Override
    public final void onStartModeResult(int startMode, StartModeResponse startModeResponse) {
        if (startMode == 2) {
            new LiveBlackoutHelper(activity).openLiveChannel(activity, activity.getSupportFragmentManager(), channel, "live_tv");
        } else {
            activity.handleStartMode(startModeResponse);
        }
    }
}
