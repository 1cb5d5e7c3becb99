/*
 * Collects page and content attributes for an analytics event in public fields and copies them
 * into an Android Bundle. The setters return the builder so calls can be chained before build(),
 * and any field left unset is written as a null string.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.cyneria.iq.models.User;

public final class AnalyticsEventBuilder {

    public String pageType;
    public String contentType;
    public String contentId;
    public String contentTitle;
    public String behindPaywall;
    public String screenName;
    public String analyticsId;

    public final AnalyticsEventBuilder setBehindPaywall(boolean isBehindPaywall) {
        // Stored as the text "yes" or "no" rather than a boolean, since build() writes every value
        // with putString.
        this.behindPaywall = isBehindPaywall ? "yes" : "no";
        return this;
    }

    public final AnalyticsEventBuilder withUser(Context context) {
        // With a null context, analyticsId keeps its previous value. A context whose user segment
        // is null clears it to null.
        if (context != null) {
            User user = (User) AppUtils.getUserSegment(context);
            this.analyticsId = (user != null) ? user.getAnalyticsId() : null;
        }
        return this;
    }

    public final Bundle build() {
        Bundle build = new Bundle();
        build.putString("pagetype", pageType);
        build.putString("contentType", contentType);
        build.putString("contentId", contentId);
        build.putString("contentTitle", contentTitle);
        build.putString("isBehindPaywall", behindPaywall);
        build.putString("custom_screen_name", screenName);
        build.putString("userID", analyticsId);
        return build;
    }
}
