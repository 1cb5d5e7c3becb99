/*
 * Reports taps on Android views as "conviva_click" events. The outer class is a static facade
 * whose methods all forward to the Companion instance, which inherits collect/block condition
 * handling from AbstractConditionalCollectionConfig. onClick and the wrapper built by
 * wrappedOnClick gather element attributes, test them with isAllowedToTrack and pass them to
 * sendViewClickNotification, which posts them through NotificationCenter. The AtomicBoolean flag
 * is shared by both click paths, the setter and the reset, so it can be switched from any thread.
 */
package com.conviva.instrumentation.tracker;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.event.UnStructured;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.utils.NotificationCenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewInstrumentation {

    public static final Companion Companion = new Companion(null);
    private static final String TAG = "ViewInstrumentation";
    /**
     * Starts true and is set back to true by resetViewTracking; both click paths check it together
     * with ConvivaAppAnalytics.isTrackingEnabled before posting anything.
     */
    static AtomicBoolean buttonClickTrackingEnabled = new AtomicBoolean(true);

    public static final boolean isAllowedToTrack(Map<String, ? extends Object> extras) {
        return Companion.isAllowedToTrack(extras);
    }

    public static final boolean isButtonClickTrackingEnabled() {
        return Companion.isButtonClickTrackingEnabled();
    }

    public static final void onClick(View view) {
        Companion.onClick(view);
    }

    public static final void resetViewTracking() {
        Companion.resetViewTracking();
    }

    public static final void setButtonClickTrackingEnabled(boolean enabled) {
        Companion.setButtonClickTrackingEnabled(enabled);
    }

    public static void setCollectBlockConditions(String conditions) {
        Companion.setCollectBlockConditions(conditions);
    }

    public static final Function0<Unit> wrappedOnClick(String label, Function0<Unit> onClick) {
        return Companion.wrappedOnClick(label, onClick);
    }

    public static final class Companion extends AbstractConditionalCollectionConfig {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }


        /**
         * Serializes the attribute map to a JSON string, wraps it in an UnStructured event named
         * "conviva_click" and posts it under the "event" key to observers of that same
         * notification name.
         */
        final void sendViewClickNotification(Map<String, ? extends Object> map) {
            UnStructured unStructured = new UnStructured("conviva_click", new JSONObject(map).toString());
            NotificationCenter.postNotification("conviva_click", MapsKt.mapOf(new kotlin.Pair<String, Object>("event", unStructured)));
        }

        /**
         * Decides using the pair from extractMatchingOptionalConditions, which joins a flag with a
         * condition object. An empty BlockConditions object under a true flag blocks the click
         * outright. Otherwise the attributes are matched: CollectConditions let only matching
         * clicks through, BlockConditions stop matching ones, and a value of neither type lets the
         * click through. For example, conditions matching elementType "Button" reject a Button
         * click as block conditions but accept it as collect conditions.
         */
        public final boolean isAllowedToTrack(Map<String, ? extends Object> map) {
            Pair pair = extractMatchingOptionalConditions(map);
            if ((Boolean) pair.first) {
                if ((pair.second instanceof Utils.BlockConditions) && ((JSONObject)pair.second).length() == 0 ) {
                    return false;
                }
            }
            JSONObject jSONObject = (JSONObject) pair.second;
            boolean isMatchingConditions = Utils.isMatchingConditions((Map<String, Object>) (Map) map, jSONObject);
            if (jSONObject instanceof Utils.CollectConditions && !isMatchingConditions) {
                String tag = getTAG();
                StringBuilder sb = new StringBuilder("Post collectConditions, Blocked : ");
                sb.append(map.get("elementType"));
                Logger.d(tag, sb.toString(), new Object[0]);
                return false;
            } else if (!(jSONObject instanceof Utils.BlockConditions) || !isMatchingConditions) {
                return true;
            } else {
                String tag = getTAG();
                StringBuilder sb = new StringBuilder("Post blockConditions, Blocked : ");
                sb.append(map.get("elementType"));
                Logger.d(tag, sb.toString(), new Object[0]);
                return false;
            }
        }

        public final boolean isButtonClickTrackingEnabled() {
            return ViewInstrumentation.buttonClickTrackingEnabled.get();
        }

        /**
         * Builds type, name, id and text for the tapped view, checks them against the conditions
         * and posts only the non-empty ones. An exception anywhere is logged rather than passed
         * back to the click handler that called this.
         */
        public final void onClick(View view) {
            HashMap hashMap;
            try {
                // Returns before touching the view when either the global tracker or the
                // button-click flag is off.
                if (!ConvivaAppAnalytics.isTrackingEnabled() || !ViewInstrumentation.buttonClickTrackingEnabled.get()) {
                    return;
                }
                String simpleName = view.getClass().getSimpleName();
                String elementId = String.valueOf(view.getId());
                String elementName = "";
                try {
                    // A view id with no resource entry throws NotFoundException; the name then
                    // stays empty and is left out of the posted event.
                    elementName = view.getResources().getResourceEntryName(view.getId());
                } catch (Resources.NotFoundException unused) {
                    Logger.e(getTAG(), "Name not found for view id: " + elementId);
                }
                String elementText;
                // Button and EditText are both TextView subclasses, so they are tested first;
                // EditText contents are never reported, and other text goes through
                // Utils.truncateString with a limit of 1024.
                if (view instanceof Button) {
                    elementText = Utils.truncateString(((Button) view).getText().toString(), 1024);
                } else if (view instanceof EditText) {
                    elementText = "";
                } else if (view instanceof TextView) {
                    elementText = Utils.truncateString(((TextView) view).getText().toString(), 1024);
                } else {
                    elementText = "";
                }
                hashMap = new HashMap();
                hashMap.put("elementType", simpleName);
                hashMap.put("elementName", elementName);
                hashMap.put("elementId", elementId);
                hashMap.put("elementText", elementText);
                // The check sees all four keys, empty strings included, while the posted map below
                // keeps only non-empty values.
                if (!isAllowedToTrack(hashMap)) {
                    return;
                }
                HashMap sentMap = new HashMap();

                try
                {
                    if (!TextUtils.isEmpty(simpleName)) {
                        sentMap.put("elementType", simpleName);
                    }
                    // elementId comes from String.valueOf on an int, so it is never empty and is
                    // always sent, for example "-1" for a view that has no id.
                    if (!TextUtils.isEmpty(elementId)) {
                        sentMap.put("elementId", elementId);
                    }

                    if (!TextUtils.isEmpty(elementName)) {
                        sentMap.put("elementName", elementName);
                    }
                    if (!TextUtils.isEmpty(elementText)) {
                        sentMap.put("elementText", elementText);
                    }

                } catch (Exception e) {
                    String tag = Companion.getTAG();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Exception in onClick HashMap :: ");
                    sb.append(e.getLocalizedMessage());
                    Logger.e(tag, sb.toString());
                }
                sendViewClickNotification(sentMap);
            } catch (Exception e) {
                Logger.e(getTAG(), "Exception in onClick sendBroadCast :: " + e.getMessage());
            }
        }

        /**
         * Puts the flag back to its starting value of true before calling the inherited
         * clearCache.
         */
        public final void resetViewTracking() {
            ViewInstrumentation.buttonClickTrackingEnabled.set(true);
            clearCache();
        }

        public final String getTAG() {
            return ViewInstrumentation.TAG;
        }

        public final void setButtonClickTrackingEnabled(boolean enabled) {
            ViewInstrumentation.buttonClickTrackingEnabled.set(enabled);
        }

        @Override
        public void setCollectBlockConditions(String conditions) {
            super.setCollectBlockConditions(conditions);
        }

        /**
         * The returned function runs the given action and then reports a click whose text is label.
         */
        public final Function0<Unit> wrappedOnClick(String label, Function0<Unit> onClick) {
            // The generated class takes the action first and the label second, the reverse of this
            // method's parameter order.
            return new ViewInstrumentation$Companion$wrappedOnClick$1(onClick, label);
        }
    }
}
