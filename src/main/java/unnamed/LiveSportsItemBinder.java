/*
 * Fills the selector's content id, title and channel name from a LiveSportsItem. bindItem must run
 * before those fields are read, and each value falls back to an empty default when the item or the
 * field is missing.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;

public final class LiveSportsItemBinder extends MediaSourceSelector {
    /**
     * What bindItem falls back to for a missing item or field.
     */
    public static final String defaultContentId = "";
    public static final String defaultTitle = "";
    public static final String defaultChannelName = "";

    /**
     * Last item passed to bindItem; it may be null. Every read in bindItem checks it again.
     */
    public LiveSportsItem liveSportsItem;
    public String channelName;
    /**
     * Where the player was opened from, for example "match_starting".
     */
    public String source;
    public boolean autoStart;
    public String eventId;
    public String label;
    public boolean active;
    /**
     * Where the viewer came from.
     */
    public String title2;

    /**
     * A null item stores null and sets all three values to their empty defaults. The title field
     * and setTitle come from MediaSourceSelector.
     */
    public final void bindItem(LiveSportsItem item) {
        this.liveSportsItem = item;
        String channelName = null;
        String cmsContentId;
        if (item != null) {
            cmsContentId = item.getCmsContentId();
        } else {
            cmsContentId = null;
        }
        setContentId(cmsContentId == null ? defaultContentId : cmsContentId);
        LiveSportsItem current = this.liveSportsItem;
        String title;
        // The title is built only when both team names are non-null. Example: "Lions" and "Bears"
        // give "Lions - Bears", while a missing away name gives the empty default rather than
        // "Lions - null".
        if ((current != null ? current.getHomeTeamName() : null) != null) {
            LiveSportsItem awayCheck = this.liveSportsItem;
            if ((awayCheck != null ? awayCheck.getAwayTeamName() : null) != null) {
                StringBuilder builder = new StringBuilder();
                LiveSportsItem home = this.liveSportsItem;
                StringBuilder withHome = builder.append(home != null ? home.getHomeTeamName() : null).append(" - ");
                LiveSportsItem away = this.liveSportsItem;
                title = withHome.append(away != null ? away.getAwayTeamName() : null).toString();
            } else {
                title = defaultTitle;
            }
        } else {
            title = defaultTitle;
        }
        setTitle(title);
        LiveSportsItem channelItem = this.liveSportsItem;
        if (channelItem != null) {
            channelName = channelItem.getChannelName();
        }
        // An item without a channel name still gets a non-null empty string.
        setChannelName(channelName == null ? defaultChannelName : channelName);
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
