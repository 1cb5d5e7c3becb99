/*
 * Holds a timeline start time and a list of named segments, each with its own start and end time;
 * the list reference is kept as passed in.
 */
package unnamed;

import java.util.List;

public final class TimelineInfo {

    public final long startTime;
    public final List<TimelineEntry> entries;


    public TimelineInfo(long startTime, List<TimelineEntry> entries) {
        this.startTime = startTime;
        this.entries = entries;
    }


    /**
     * One named segment bounded by startTime and endTime; the constructor does not check that the
     * end follows the start.
     */
    public static final class TimelineEntry {
        public final String segmentName;
        public final long startTime;
        public final long endTime;


        public TimelineEntry(String segmentName, long startTime, long endTime) {
            this.segmentName = segmentName;
            this.startTime = startTime;
            this.endTime = endTime;
        }

    }

}
