/*
 * Serializable holder pairing a label, a count and a timestamp with a list of Location objects.
 * The fields are public and are set by the full constructor or directly, and the list is stored as
 * given.
 */
package unnamed;

import android.location.Location;

import java.io.Serializable;
import java.util.List;

/**
 * Helper class of location information.
 */
public final class LocationSnapshot implements Serializable {

   public String label;
   public int count;
   public long timestamp;
   public List<Location> locations;

   public LocationSnapshot() {
   }

   public LocationSnapshot(String label, int count, long timestamp,
                           List<Location> locations) {
      this.label = label;
      this.count = count;
      this.timestamp = timestamp;
      this.locations = locations;
   }
}
