package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.luigiPlayer.player.PlayerActivity;

/**
 * Reply to the live event CDN request sent once a blackout is lifted: a PLAY reply with CDNs
 * closes the blackout dialog and starts the event, any other reply shows the server message.
 */
public final class LiveEventCdnCallback implements ResponseCallback2 {
    public final LiveBlackoutHelper helper;
    public final BlackOutInfoDialog dialog;
    public final String programName;
    public final String leagueName;
    public final String eventId;
    public final String channelName;
    public final String channelId;
    public final String referringPage;
    public final String usageSpecId;

    public LiveEventCdnCallback(LiveBlackoutHelper helper, BlackOutInfoDialog dialog, String programName, String leagueName, String eventId, String channelName, String channelId, String referringPage, String usageSpecId) {
        this.helper = helper;
        this.dialog = dialog;
        this.programName = programName;
        this.leagueName = leagueName;
        this.eventId = eventId;
        this.channelName = channelName;
        this.channelId = channelId;
        this.referringPage = referringPage;
        this.usageSpecId = usageSpecId;
    }

    @Override
    public void onSuccess(Object result) {
        ContentCdnModel res = (ContentCdnModel) result;
        helper.dismissProgress();
        if (ActionType.get(res.getAction()).equals(ActionType.PLAY)) {
            // A PLAY reply with an empty CDN list stops here without opening the player.
            if (res.getCdnList() != null && res.getCdnList().size() > 0) {
                AnalyticsTracker.buildPlayEvent(programName, null, null, null, leagueName, eventId, "live_match", channelName, null, "play", channelId, referringPage);
                // The match's item, as the match-start screen builds it, carries the channel and
                // usage spec that the player's blackout cancel sends.
                LiveSportsItem item = new LiveSportsItem();
                item.setCmsContentId(eventId);
                item.setUsageSpecId(Integer.parseInt(usageSpecId));
                item.setChannelId(Integer.parseInt(channelId));
                item.setChannelName(channelName);
                item.setLeagueName(leagueName);
                LiveSportsItemBinder binder = new LiveSportsItemBinder();
                binder.bindItem(item);
                binder.eventId = eventId;
                binder.setCdnModel(res);
                binder.title2 = referringPage;
                dialog.dismissAllowingStateLoss();
                PlayerActivity.start(helper.context, binder);
            }
        } else {
            onError(res.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        helper.dismissProgress();
        AppUtils.dismissProgressDialog(helper.progressDialog);
        // A null error or SECURE_DEVICE_ERROR only closes the progress dialog.
        if (error != null && !error.equals("SECURE_DEVICE_ERROR")) {
            VideoAnalyticsReporter.getInstance().reportPlaybackFailure(error);
            AppUtils.buildErrorDialog(helper.context, error).show();
        }
    }
}
