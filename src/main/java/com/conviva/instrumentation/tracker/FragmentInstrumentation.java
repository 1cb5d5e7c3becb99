/*
 * Turns an incoming new-intent call into a deep-link event. When tracking is enabled and the
 * target is non-null, it puts the Intent in a map under the DEEPLINK_EVENT action string and sends
 * it through EventBroadcaster. The target is only checked for null, never used otherwise. Any
 * exception is logged, not thrown.
 */
package com.conviva.instrumentation.tracker;

import android.content.Intent;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FragmentInstrumentation {
    /**
     * The single Companion instance that the static onNewIntent forwards to.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final void onNewIntent(Object target, Intent data) {
        Companion.onNewIntent(target, data);
    }

    public static final class Companion {
        public void onNewIntent(Object o, Intent intent) {
            try {
                if (ConvivaAppAnalytics.isTrackingEnabled()) {
                    if (o != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        // The map key is the action string itself, and the Intent is stored even
                        // if it is null.
                        map.put("com.conviva.events.DEEPLINK_EVENT", intent);
                        EventBroadcaster.INSTANCE.sendBroadCast("com.conviva.events.DEEPLINK_EVENT", map);
                    }
                }
            } catch (Exception e) {
                Logger.e("FragmentInstrumentation", "Exception in onNewIntent :: " + e.getMessage());
            }
        }

        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
