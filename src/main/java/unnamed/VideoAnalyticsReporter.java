/*
 * Sends video playback data to Conviva through one lazily created shared reporter. Callers get the
 * reporter with getInstance, fill the object returned by getMetadata, then call
 * reportPlaybackRequest. That method reads those fields into a key/value map and reports it.
 * reportPlaybackFailure ends the current analytics session and drops it, so the next report builds
 * a fresh one from the application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.models.User;

import java.util.HashMap;
import java.util.Map;

public final class VideoAnalyticsReporter {

    public static VideoAnalyticsReporter INSTANCE;
    public AnalyticsEvent2 metadata;
    public ConvivaVideoAnalytics videoAnalytics = null;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static VideoAnalyticsReporter getInstance() {
        if (INSTANCE == null) INSTANCE = new VideoAnalyticsReporter();

        return INSTANCE;
    }

    public final AnalyticsEvent2 getMetadata() {
        if (metadata == null) metadata = new AnalyticsEvent2();
        return metadata;
    }

    /**
     * Built on first use from the application context, and built again after reportPlaybackFailure
     * clears it.
     */
    public final ConvivaVideoAnalytics getVideoAnalytics() {
        if (videoAnalytics == null)
            videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(GlobalState.getAppContext());
        return videoAnalytics;
    }

    public final void reportPlaybackRequest(Context context) {
        ConvivaVideoAnalytics analytics = getVideoAnalytics();
        // With no user, the defaults below stay: viewer id "n/a" and user type "uydu".
        User user = (User) AppUtils.getUserSegment(context);
        String userType = "uydu";
        String analyticsId = "n/a";

        if (user != null) {
            analyticsId = user.getAnalyticsId();

            if (user.getUserType() != null) {
                // Matching ignores case: "ST" becomes "st" and maps to "uydu", while any other
                // non-null type, such as "web", maps to "ott".
                switch (user.getUserType().toLowerCase()) {
                    case "st":
                        userType = "uydu";
                        break;
                    default:
                        userType = "ott";
                }
            }
        }


        Map<String, Object> contentInfo = new HashMap<>();
        // Reads the metadata field directly rather than through getMetadata, so getMetadata must
        // have been called first. contentKind, contentType and playerMode must also be non-null
        // for their getCode calls.
        contentInfo.put("Conviva.assetName", metadata.title);
        contentInfo.put("Conviva.isLive", metadata.live);
        contentInfo.put("Conviva.playerName", "Android TOD");
        contentInfo.put("Conviva.viewerId", analyticsId);
        contentInfo.put("c3.app.version", AppUtils.getVersionName(context));
        contentInfo.put("c3.cm.categoryType", metadata.contentKind.getCode());
        contentInfo.put("c3.cm.id", metadata.contentId);
        contentInfo.put("c3.cm.seriesName", metadata.seriesName);
        contentInfo.put("c3.cm.seasonNumber", metadata.seasonNo);

        // The second put overwrites the first, so season "0" is reported as "n/a". seasonNo and
        // episodeNo must be non-null.
        if (metadata.seasonNo.equals("0")) {
            contentInfo.put("c3.cm.seasonNumber", "n/a");
        }

        contentInfo.put("c3.cm.episodeNumber", metadata.episodeNo);

        if (metadata.episodeNo.equals("0")) {
            contentInfo.put("c3.cm.episodeNumber", "n/a");
        }

        // For events, seriesName is replaced by the league name.
        if (metadata.contentKind.equals(ContentKind.EVENT)) {
            contentInfo.put("c3.cm.seriesName", metadata.leagueName);
        }

        // Writes the default back into the shared metadata, so "n/a" also stays for later reports
        // until a caller sets a category.
        if (metadata.referringCategory == null) metadata.referringCategory = "n/a";

        contentInfo.put("c3.cm.genreList", metadata.genre);
        contentInfo.put("c3.cm.contentType", metadata.contentType.getCode());
        contentInfo.put("c3.cm.channel", metadata.channelName);
        contentInfo.put("channelId", metadata.channelId);
        contentInfo.put("channelCategory", metadata.categoryName);
        contentInfo.put("referringPage", metadata.referringPage);
        contentInfo.put("referringCategory", metadata.referringCategory);
        contentInfo.put("seasonName", metadata.seasonName);
        contentInfo.put("homeTeamName", metadata.homeTeamName);
        contentInfo.put("visitorTeamName", metadata.visitorTeamName);
        contentInfo.put("homeTeamId", metadata.homeTeamId);
        contentInfo.put("visitorTeamId", metadata.visitorTeamId);
        contentInfo.put("userType", userType);
        contentInfo.put("deviceCategory", "Android");
        contentInfo.put("Conviva.duration", metadata.duration);
        contentInfo.put("sessionStartType", metadata.playerMode.getCode());
        contentInfo.put("deviceId", AppUtils.getAndroidId(context));
        // For a package "com.example" this gives "com.example.android".
        contentInfo.put("appId", context.getPackageName() + ".android");
        contentInfo.put("followMe", metadata.followMe);
        contentInfo.put("c3.cm.showTitle", metadata.showTitle);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference reads as false, giving DEFAULT and so networkStack "default". Only
        // a stored true selects CUSTOM and "cronet".
        AccountFragment.PlayerSettingMode playerSettingMode = pref.getBoolean("playerSettingCustom", false)
                ? AccountFragment.PlayerSettingMode.CUSTOM : AccountFragment.PlayerSettingMode.DEFAULT;

        if (playerSettingMode == AccountFragment.PlayerSettingMode.CUSTOM) {
            contentInfo.put("networkStack", "cronet");
        } else {
            contentInfo.put("networkStack", "default");
        }

        analytics.reportPlaybackRequested(contentInfo);
    }

    public final void reportPlaybackFailure(String message) {
        getVideoAnalytics().reportPlaybackFailed(message);
        // Release ends the session. Clearing the field afterwards makes getVideoAnalytics build a
        // new one instead of returning the released object.
        getVideoAnalytics().release();
        videoAnalytics = null;
    }

    public final void reportPlaybackEvent(String event) {
        // Goes to the current session, or to a newly built one if a failure report released the
        // previous session.
        getVideoAnalytics().reportPlaybackEvent(event);

    }


}
