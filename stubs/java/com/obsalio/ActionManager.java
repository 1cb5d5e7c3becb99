// Stand-in for the obsalio push SDK (not a public artifact): runs a push's action JSON; a deep link goes to the app's own handlers, anything else opens the app.
package com.obsalio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ActionManager {
    static final String KEY_DEEP_LINK = "deepLink";

    ActionManager() {
    }

    private static String deepLink(JsonObject action) {
        JsonElement link = action == null ? null : action.get(KEY_DEEP_LINK);
        return link == null || link.isJsonNull() ? null : link.getAsString();
    }

    public void performAction(Context context, JsonObject action) {
        String link = deepLink(action);
        if (link == null || link.isEmpty()) {
            openApp(context);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** An action with a deep link can be run straight from the notification. */
    public boolean shouldHandleNotificationInBackground(JsonObject action) {
        String link = deepLink(action);
        return link != null && !link.isEmpty();
    }

    public void openApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
