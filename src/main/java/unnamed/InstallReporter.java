/*
 * Publishes an install event for one application id in the background. It keeps the time of the
 * first successful ping and the response body in shared preferences under the keys id + "ping" and
 * id + "json"; for id 123 these are 123ping and 123json. The event JSON is built first, then
 * attached to a POST GraphRequest to "<id>/activities". When no ping is stored, the request runs
 * and its time and body are saved. When a ping is stored, a second branch runs only if the saved
 * body is missing or unreadable, and that branch writes nothing to the preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallReporter implements Runnable {
    public final Context context;
    public final String applicationId;

    @Override
    public final void run() {
        Context context = this.context;
        String applicationId = this.applicationId;
        try {
            // Null context or id is rejected by the exception in the else branch, which the outer
            // catch then absorbs.
            if (context != null && applicationId != null) {
                z8 attributionIdentifiers = z8.b(context);
                SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                String pingKey = applicationId + "ping";
                String jsonKey = applicationId + "json";
                // 0 is the default when the key is absent, and the branch below treats 0 as never
                // pinged.
                long lastPing = preferences.getLong(pingKey, 0);
                String lastResponseJson = preferences.getString(jsonKey, null);

                JSONObject publishParams;
                try {
                    InstallEventBuilder.EventType eventType = InstallEventBuilder.EventType.MOBILE_INSTALL_EVENT;
                    String anonymousId = AnonymousIdProvider.getAnonymousId(context);
                    Initializer.initialize();
                    publishParams = InstallEventBuilder.buildEventJson(eventType, attributionIdentifiers, anonymousId, context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getBoolean("limitEventUsage", false), context);
                } catch (JSONException e) {
                    // A JSON failure while building the event ends the run through the outer
                    // catch, before any request is made.
                    throw new FacebookException("An error occurred while publishing install.", e);
                }

                String graphPath = String.format("%s/activities", applicationId);
                GraphRequest publishRequest = new GraphRequest(null, graphPath, null, HttpMethod2.POST, null);
                // The event JSON becomes the request's parameters through the field d.
                publishRequest.d = publishParams;

                if (lastPing != 0) {
                    JSONObject lastResponse = null;
                    if (lastResponseJson != null) {
                        try {
                            lastResponse = new JSONObject(lastResponseJson);
                        } catch (JSONException e) {
                            // An unreadable cached response counts as missing
                            lastResponse = null;
                        }
                    }

                    if (lastResponse == null) {
                        ((ArrayList) pq0.d("true", null, new com.facebook.g(publishRequest))).get(0);
                    }
                } else {
                    pq0 response = publishRequest.d();
                    SharedPreferences.Editor editor = preferences.edit();
                    // The current time is stored even when the response has no JSON body; in that
                    // case only the ping key is written.
                    editor.putLong(pingKey, System.currentTimeMillis());
                    JSONObject jsonBody = response.jsonBody;
                    if (jsonBody != null) {
                        editor.putString(jsonKey, jsonBody.toString());
                    }

                    // apply writes asynchronously, so the saved ping may not be visible on disk
                    // right away.
                    editor.apply();
                }
            } else {
                throw new IllegalArgumentException("Both context and applicationId must be non-null");
            }
        } catch (Exception e) {
            new FacebookRequestError(null, e);
        }

    }

    public InstallReporter(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }
}
