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
     * Created on the first call and reused after that.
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
     * Built lazily from the application context. After a failure report clears it, the next call
     * builds a new one.
     */
    public final ConvivaVideoAnalytics getVideoAnalytics() {
        if (videoAnalytics == null)
            videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(GlobalState.getAppContext());
        return videoAnalytics;
    }

    public final void reportPlaybackRequest(Context context) {
        ConvivaVideoAnalytics analytics = getVideoAnalytics();
        User user = (User) AppUtils.getUserSegment(context);
        // With no user, both values keep these defaults. A user with a null type also stays
        // "uydu".
        String userType = "uydu";
        String analyticsId = "n/a";

        if (user != null) {
            analyticsId = user.getAnalyticsId();

            if (user.getUserType() != null) {
                // Lower-casing makes "ST" match too. Any other type, including an empty one, maps
                // to "ott".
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
        // Reads the field directly rather than calling getMetadata(), so metadata must already be
        // set before this call.
        contentInfo.put("Conviva.assetName", metadata.b);
        contentInfo.put("Conviva.isLive", metadata.c);
        contentInfo.put("Conviva.playerName", "Android TOD");
        contentInfo.put("Conviva.viewerId", analyticsId);
        contentInfo.put("c3.app.version", AppUtils.getVersionName(context));
        contentInfo.put("c3.cm.categoryType", metadata.e.getCode());
        contentInfo.put("c3.cm.id", metadata.j);
        contentInfo.put("c3.cm.seriesName", metadata.f);
        contentInfo.put("c3.cm.seasonNumber", metadata.g);

        // The second put overwrites the first, so season "0" is reported as "n/a". g and i must be
        // non-null.
        if (metadata.g.equals("0")) {
            contentInfo.put("c3.cm.seasonNumber", "n/a");
        }

        contentInfo.put("c3.cm.episodeNumber", metadata.i);

        if (metadata.i.equals("0")) {
            contentInfo.put("c3.cm.episodeNumber", "n/a");
        }

        // For events, seriesName is replaced by s.
        if (metadata.e.equals(ContentKind.EVENT)) {
            contentInfo.put("c3.cm.seriesName", metadata.s);
        }

        // This writes the default into the shared metadata, so it stays for later reports.
        if (metadata.v == null) metadata.v = "n/a";

        contentInfo.put("c3.cm.genreList", metadata.k);
        contentInfo.put("c3.cm.contentType", metadata.d.getCode());
        contentInfo.put("c3.cm.channel", metadata.m);
        contentInfo.put("channelId", metadata.n);
        contentInfo.put("channelCategory", metadata.t);
        contentInfo.put("referringPage", metadata.u);
        contentInfo.put("referringCategory", metadata.v);
        contentInfo.put("seasonName", metadata.h);
        contentInfo.put("homeTeamName", metadata.o);
        contentInfo.put("visitorTeamName", metadata.p);
        contentInfo.put("homeTeamId", metadata.q);
        contentInfo.put("visitorTeamId", metadata.r);
        contentInfo.put("userType", userType);
        contentInfo.put("deviceCategory", "Android");
        contentInfo.put("Conviva.duration", metadata.z);
        contentInfo.put("sessionStartType", metadata.A.getCode());
        contentInfo.put("deviceId", AppUtils.getAndroidId(context));
        contentInfo.put("appId", context.getPackageName() + ".android");
        contentInfo.put("followMe", metadata.x);
        contentInfo.put("c3.cm.showTitle", metadata.y);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // If the key is missing, this gives DEFAULT and networkStack "default".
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
        // The instance is released and cleared, so it is never reused after a failure.
        getVideoAnalytics().release();
        videoAnalytics = null;
    }

    public final void reportPlaybackEvent2(String event) {
        getVideoAnalytics().reportPlaybackEvent(event);

    }


}
