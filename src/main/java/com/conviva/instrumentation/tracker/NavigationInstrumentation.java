/*
 * Holds process-wide switches and one listener for navigation tracking, and passes fragment
 * visibility hints to that listener. The outer class's static methods forward to the Companion,
 * which owns the logic and reads and writes the shared static fields. Helpers read a route from
 * any object through a public no-argument getRoute method found by reflection, then fill "{name}"
 * segments with string values from a Bundle. setUserVisibleHint has no effect until tracking is
 * enabled, fragment navigation is switched on and a listener is registered.
 */
package com.conviva.instrumentation.tracker;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDestination;
import kotlin.text.StringsKt;

public final class NavigationInstrumentation {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "NavigationInstrumentation";
    /**
     * Only written through setComposeNavigationEnabled; the atomic wrapper lets a toggle made on
     * one thread be seen on others.
     */
    private static AtomicBoolean composeNavigationEnabled = new AtomicBoolean(false);
    /**
     * Gates setUserVisibleHint; starts false, so hints are dropped until
     * setFragmentNavigationEnabled(true) is called.
     */
    private static AtomicBoolean fragmentNavigationEnabled = new AtomicBoolean(false);
    /**
     * Single listener that each setNavigationCallbacks call replaces; while it is null, visibility
     * hints go nowhere.
     */
    private static NavigationCallbacks navigationCallbacks;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG() {
            return NavigationInstrumentation.TAG;
        }

        private static final void handleDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
            Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(null, "destination");
            throw null;
        }

        @SuppressLint({"RestrictedApi"})
        private final String getRoute(NavDestination destination, Bundle arguments) {
            String route = null;
            try {
                route = getAbsoluteRoute(getRouteFromMethod(null), arguments);
                if (route != null && route.length() != 0) {
                    return route;
                }
                // The fallback always throws, so an empty route is logged and returned as is.
                try {
                    throw null;
                } catch (Exception e) {
                    Logger.e(EventBroadcaster.INSTANCE.getTAG(), "Exception in getRoute getAbsoluteRoute :: " + e.getLocalizedMessage());
                    throw null;
                }
            } catch (Exception e) {
                // Errors from either step are logged here rather than propagated, and the last
                // value assigned to route, which may be null, is returned.
                Logger.e(EventBroadcaster.INSTANCE.getTAG(), "Exception in getRoute :: " + e.getLocalizedMessage());
            }
            return route;
        }

        /**
         * Replaces each "{key}" path segment with the Bundle's string for that key, e.g.
         * "detail/{id}" with id="42" splits into "detail" and "{id}", and the result is
         * "detail/42". Placeholders with no value, or a null Bundle, leave the segment unchanged,
         * and a null base route returns null.
         */
        private final String getAbsoluteRoute(String baseRoute, Bundle arguments) {
            if (baseRoute != null) {
                try {
                    for (String keyword : java.util.Arrays.asList(baseRoute.split("/", -1))) {
                        if (keyword.startsWith("{") & keyword.endsWith("}")) {
                            String key = ((keyword).replace("{", "")).replace("}", "");
                            // Segments are split on "/" only, so a placeholder must fill a whole
                            // segment; "item{id}" does not start with "{" and is never replaced.
                            String replacekey = arguments != null ? arguments.getString(key) : null;
                            if (replacekey != null) {
                                baseRoute = (baseRoute).replace("{" + key + '}', replacekey);
                            }
                        }
                    }
                    return baseRoute;
                } catch (Exception e) {
                    Logger.e(TAG, "Exception in getAbsoluteRoute :: " + e.getLocalizedMessage());
                }
            }
            return baseRoute;
        }

        /**
         * Works on any object that exposes a public no-argument getRoute, returning its toString.
         * It returns null when the object is null, the method returns null, or reflection fails,
         * in which case the error is logged.
         */
        private final String getRouteFromMethod(Object navController) {
            if (navController != null) {
                try {
                    Object invoke = navController.getClass().getMethod("getRoute", new Class[0]).invoke(navController, new Object[0]);
                    if (invoke != null) {
                        return invoke.toString();
                    }
                    return null;
                } catch (Exception e) {
                    Logger.e(TAG, "Exception in getRouteFromMethod :: " + e.getLocalizedMessage());
                }
            }
            return null;
        }

        @SuppressLint({"RestrictedApi"})
        public final void instrument(Object navController) {
            // Takes Object so callers need no navigation type; calls made while tracking is off,
            // or with anything that is not a NavController, do nothing.
            try {
                if (ConvivaAppAnalytics.isTrackingEnabled() && (navController instanceof NavController)) {
                    Objects.requireNonNull((NavController) navController);
                    // Always throws; the exception is logged below.
                    throw null;
                }
            } catch (Exception e) {
                Logger.e(TAG, "Exception in instrument :: " + e.getLocalizedMessage());
            }
        }

        public final void setUserVisibleHint(Object navController, boolean isVisibleToUser) {
            NavigationCallbacks navigationCallbacks;
            // The static listener is copied into a local once, so the null check and the call use
            // the same reference even if setNavigationCallbacks runs at the same moment.
            if (ConvivaAppAnalytics.isTrackingEnabled() && NavigationInstrumentation.fragmentNavigationEnabled.get() && (navigationCallbacks = NavigationInstrumentation.navigationCallbacks) != null) {
                navigationCallbacks.onUserVisibleHint(navController, isVisibleToUser);
            }
        }

        public final boolean isFragmentNavigationEnabled() {
            return NavigationInstrumentation.fragmentNavigationEnabled.get();
        }

        public final void setComposeNavigationEnabled(boolean enable) {
            NavigationInstrumentation.composeNavigationEnabled.set(enable);
        }

        public final void setFragmentNavigationEnabled(boolean enable) {
            NavigationInstrumentation.fragmentNavigationEnabled.set(enable);
        }

        /**
         * Rejects null, so once a listener is set it can be replaced but not cleared through this
         * method.
         */
        public final void setNavigationCallbacks(NavigationCallbacks callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            NavigationInstrumentation.navigationCallbacks = callback;
        }
    }

    /**
     * onUserVisibleHint receives exactly the object given to setUserVisibleHint, without casting
     * or checking it.
     */
    public interface NavigationCallbacks {
        void onDestinationChanged(String route);

        void onUserVisibleHint(Object navController, boolean isVisibleToUser);
    }

    private static final String getRouteFromMethod(Object navController) {
        return Companion.getRouteFromMethod(navController);
    }

    /**
     * Static entry points forward to the Companion so Java callers need no Companion reference.
     */
    public static final boolean isFragmentNavigationEnabled() {
        return Companion.isFragmentNavigationEnabled();
    }

    public static final void setComposeNavigationEnabled(boolean enable) {
        Companion.setComposeNavigationEnabled(enable);
    }

    public static final void setFragmentNavigationEnabled(boolean enable) {
        Companion.setFragmentNavigationEnabled(enable);
    }

    public static final void setNavigationCallbacks(NavigationCallbacks callback) {
        Companion.setNavigationCallbacks(callback);
    }

    public static final void setUserVisibleHint(Object navController, boolean isVisibleToUser) {
        Companion.setUserVisibleHint(navController, isVisibleToUser);
    }

    @SuppressLint({"RestrictedApi"})
    public static final void instrument(Object navController) {
        Companion.instrument(navController);
    }
}
