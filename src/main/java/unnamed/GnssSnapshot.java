/*
 * A holder that bundles one array of raw GNSS observations with motion sensor data and a location;
 * its fields are public and mutable, and the constructor stores the references exactly as passed.
 */
package unnamed;

import android.location.Location;

import com.huawei.riemann.gnsslocation.core.bean.obs.GnssRawObservation;
import com.huawei.riemann.gnsslocation.core.bean.sensor.MotionSensors;

public final class GnssSnapshot {
    public GnssRawObservation[] observations;

    public MotionSensors motion;

    public Location location;

    public GnssSnapshot(GnssRawObservation[] observations, MotionSensors motion, Location location) {
        this.observations = observations;
        this.motion = motion;
        this.location = location;
    }

}
