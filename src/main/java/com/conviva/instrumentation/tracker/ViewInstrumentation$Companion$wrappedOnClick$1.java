/*
 * Wraps a Kotlin click action so that running it also reports a click whose element text is the
 * given label. invoke delegates to trackClick, which runs the wrapped action first. It then hands
 * a one-entry map to ViewInstrumentation.Companion for posting, but only when the label is
 * non-null and global tracking, the shared button-click flag and the collect/block conditions all
 * allow it.
 */
package com.conviva.instrumentation.tracker;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ViewInstrumentation$Companion$wrappedOnClick$1 extends Lambda implements Function0 {
    public final Function0<Unit> onClick;
    public final String label;

    @Override
    public Object invoke() {
        trackClick();
        return Unit.INSTANCE;
    }

    public final void trackClick() {
        // This runs outside the try block, so an exception from the wrapped action reaches the
        // caller and no click is reported; only tracking failures are caught and logged.
        this.onClick.invoke();
        try {
            String str = this.label;
            if (str != null) {
                // Unlike ViewInstrumentation.onClick, this map holds only elementText, so no type,
                // name or id is checked or reported.
                Map mapOf = MapsKt.mapOf(new Pair("elementText", str));
                if (ConvivaAppAnalytics.isTrackingEnabled() && ViewInstrumentation.buttonClickTrackingEnabled.get() && ViewInstrumentation.isAllowedToTrack(mapOf)) {
                    ViewInstrumentation.Companion companion = ViewInstrumentation.Companion;
                    companion.sendViewClickNotification(mapOf);
                }
            }
        } catch (Exception e) {
            String tag = ViewInstrumentation.Companion.getTAG();
            Logger.e(tag, "Exception in wrappedOnClick :: " + e.getMessage());
        }
    }

    public ViewInstrumentation$Companion$wrappedOnClick$1(Function0<Unit> function0, String str) {
        super(0);
        this.onClick = function0;
        this.label = str;
    }
}
