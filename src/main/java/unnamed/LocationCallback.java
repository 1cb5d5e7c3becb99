/*
 * Declares a single callback that receives each new Location update.
 */
package unnamed;

import android.location.Location;

public interface LocationCallback {
    void onLocationChanged(Location location);
}
