// Stand-in for the Conviva app tracker's deep-link event (conviva-android-tracker not served): the link and its referrer.
package com.conviva.apptracker.event;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkReceived extends AbstractSelfDescribing {
    public final String url;
    public String referrer;

    public DeepLinkReceived(String url) {
        this.url = url;
    }

    public DeepLinkReceived referrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    /** The event for an intent that carries a link, or null when it carries none. */
    public static DeepLinkReceived fromIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return null;
        Object referrer = intent.getExtras() == null ? null : intent.getExtras().get(Intent.EXTRA_REFERRER);
        return new DeepLinkReceived(data.toString()).referrer(referrer == null ? null : referrer.toString());
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("url", url);
        if (referrer != null) payload.put("referrer", referrer);
        return payload;
    }

    @Override
    public String getSchema() {
        return "spm/dlr/1-0-0";
    }
}
