package unnamed;

/**
 * Metadata of the playback that is about to be requested, filled by the screens that start it and
 * read by VideoAnalyticsReporter.reportPlaybackRequest. The string constants are the playback events
 * that the blackout dialog reports.
 */
public final class AnalyticsEvent2 {

    public static final String BLACKOUT_DIALOG_SHOWN = "blackout_dialog_shown";
    public static final String BLACKOUT_DIALOG_DISMISSED = "blackout_dialog_dismissed";
    public static final String BLACKOUT_CANCEL_CLICKED = "blackout_cancel_clicked";

    public String title;
    public String originalTitle;
    public String regionalTitle;
    public boolean live;
    public ContentType2 contentType = ContentType2.NONE;
    public ContentKind contentKind = ContentKind.MOVIES;
    public PlayerMode playerMode = PlayerMode.DEFAULT;
    public String productId;
    public String contentId;
    public String seriesName;
    public String seasonName;
    public String seasonNo = "0";
    public String episodeNo = "0";
    public String episodeName;
    public String genre;
    public String channelName;
    public String channelId;
    public String categoryName;
    public String leagueName;
    public String homeTeamName;
    public String homeTeamId;
    public String visitorTeamName;
    public String visitorTeamId;
    public String pageName;
    public String referringPage;
    public String referringCategory;
    public String requestCount;
    public String elapsed;
    public String action;
    public String category;
    public String followMe;
    public String showTitle;
    public String duration;
}
