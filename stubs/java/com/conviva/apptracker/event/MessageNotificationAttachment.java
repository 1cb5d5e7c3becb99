// Stand-in for the Conviva app tracker's notification attachment (conviva-android-tracker not served): a map, so it goes into the payload as JSON.
package com.conviva.apptracker.event;

import java.util.HashMap;

public class MessageNotificationAttachment extends HashMap<String, Object> {
    public MessageNotificationAttachment(String identifier, String type, String url) {
        put("identifier", identifier);
        put("type", type);
        put("url", url);
    }
}
