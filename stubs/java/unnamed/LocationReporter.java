// Stand-in for the Huawei location kit's report channel (the kit's reporting service is not rebuilt): keeps the reports it is given and logs them.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocationReporter {
    private static final LocationReporter INSTANCE = new LocationReporter();
    public final List<Map<String, String>> reports = new ArrayList<>();

    public static LocationReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(int type, String eventId, Map<String, String> values) {
        reports.add(values);
        Log.i("LocationReporter", type + " " + eventId + ": " + values);
    }
}
