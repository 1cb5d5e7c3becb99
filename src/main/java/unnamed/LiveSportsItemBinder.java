package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;

public final class LiveSportsItemBinder extends MediaSourceSelector {
    public LiveSportsItem item;
    public String label;
    public boolean active;
    /**
     * The match's id on the rich player's data service.
     */
    public String ligTvId;
    /**
     * Where the viewer came from.
     */
    public String title2;

    /**
     * A null item or a missing field falls back to the default content id, title and channel name.
     */
    public final void bindItem(LiveSportsItem item) {
        this.item = item;
        String channelName = null;
        String cmsContentId;
        if (item != null) {
            cmsContentId = item.getCmsContentId();
        } else {
            cmsContentId = null;
        }
        setContentId(cmsContentId == null ? defaultContentId : cmsContentId);
        LiveSportsItem current = this.item;
        String title;
        // A title is built only when both team names are present, for example "Home - Away". If
        // either is missing, the default title is used.
        if ((current != null ? current.getHomeTeamName() : null) != null) {
            LiveSportsItem awayCheck = this.item;
            if ((awayCheck != null ? awayCheck.getAwayTeamName() : null) != null) {
                StringBuilder builder = new StringBuilder();
                LiveSportsItem home = this.item;
                StringBuilder withHome = builder.append(home != null ? home.getHomeTeamName() : null).append(" - ");
                LiveSportsItem away = this.item;
                title = withHome.append(away != null ? away.getAwayTeamName() : null).toString();
            } else {
                title = defaultTitle;
            }
        } else {
            title = defaultTitle;
        }
        setTitle(title);
        LiveSportsItem channelItem = this.item;
        if (channelItem != null) {
            channelName = channelItem.getChannelName();
        }
        setChannelName(channelName == null ? defaultChannelName : channelName);
    }
}
