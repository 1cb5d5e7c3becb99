/*
 * Fans a location update out to the subscribers held by the callback's owner. A subscriber
 * receives it only when its minimum interval has passed since its last delivery and the new point
 * is at least its minimum distance from its last position. Each delivery records the new time and
 * position, and each skipped subscriber is logged through LocationUpdateLog.onIgnored.
 */
package unnamed;

import android.location.Location;

public final class ThrottledLocationListener implements LocationChangeListener {
    public final LocationClient.Callback callback;

    // Forwards the update only to subscribers whose time and distance thresholds have been passed
    @Override
    public final void onLocationChanged(Location location) {
        // callback must be a LocationCallbackHolder, or this cast throws ClassCastException.
        for (LocationThrottle.Subscriber subscriber : ((LocationCallbackHolder) callback).owner.listeners) {
            long currentTimeMillis = System.currentTimeMillis();
            // Math.abs counts a backward clock jump as elapsed time. For example, last 10000, now
            // 12500 and interval 2000 gives 2500, which passes.
            if (Math.abs(currentTimeMillis - subscriber.lastUpdateMillis) >= subscriber.minIntervalMillis) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LocationThrottle.Subscriber.Position position = new LocationThrottle.Subscriber.Position(latitude, longitude);
                LocationThrottle.Subscriber.Position lastPosition = subscriber.lastPosition;
                float[] results = new float[1];
                Location.distanceBetween(lastPosition.latitude, lastPosition.longitude, latitude, longitude, results);
                // With a minimum of 20 m, a move of 15 m is ignored and 25 m is delivered. Written
                // as a negated less-than, a NaN distance also counts as far enough. lastPosition
                // must be non-null.
                if (!(results[0] < subscriber.minDistanceMeters)) {
                    subscriber.lastUpdateMillis = currentTimeMillis;
                    subscriber.lastPosition = position;
                    subscriber.listener.onLocationChanged(location);
                    continue;
                }
            }
            LocationUpdateLog.onIgnored();
        }
    }

    public ThrottledLocationListener(LocationClient.Callback callback) {
        this.callback = callback;
    }
}
