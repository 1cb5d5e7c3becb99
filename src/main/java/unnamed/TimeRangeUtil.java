/*
 * Turns the cue event times of a CueTimeline into MediaSegmentList outputs, each covering the cues
 * active from one event time to the next. emitCuesUpTo begins at the range start and emits a
 * partial segment from the start to the next event, then every later event. When outputAll is set,
 * it then wraps round to the earlier events and to the part just before the start.
 */
package unnamed;

public final class TimeRangeUtil {

    public static void emitCue(
            CueTimeline timeline, int index, ResultConsumer<MediaSegmentList> out) {
        var wallClock = timeline.getEventTime(index);
        var sources = timeline.getCues(wallClock);
        // An event without cues produces nothing. This check comes before the last-index check, so
        // only a last event that has cues throws.
        if (sources.isEmpty()) return;
        if (index == timeline.getEventTimeCount() - 1)
            throw new IllegalStateException();
        // Intervals of zero or negative length are skipped.
        var duration = timeline.getEventTime(index+1) - timeline.getEventTime(index);
        if (duration > 0)
            out.accept(new MediaSegmentList(sources, wallClock, duration));
    }

    public static void emitCuesUpTo(
            CueTimeline timeline, CueParser.Range range, ResultConsumer<MediaSegmentList> out) {
        int indexTo;

        boolean partialBelow;
        // -9223372036854775807L marks an unset start time
        if (range.startTimeUs == -9223372036854775807L) {
            // With no start time, output begins at the first event and no partial segment is made.
            indexTo = 0;
        } else {
            indexTo = timeline.getNextEventTimeIndex(range.startTimeUs);
            // When no later event exists, the index becomes the count and the forward loop emits
            // nothing.
            if (indexTo == -1) indexTo = timeline.getEventTimeCount();
            // step back when the previous event starts exactly at the start time
            if (indexTo > 0 && timeline.getEventTime(indexTo-1) == range.startTimeUs)
                indexTo--;
        }

        partialBelow = range.startTimeUs != -9223372036854775807L && indexTo < timeline.getEventTimeCount();
        if (partialBelow) {
            var sources = timeline.getCues(range.startTimeUs);
            long wallClockEnd = timeline.getEventTime(indexTo);
            // The partial segment is dropped, and its flag cleared, when there are no cues or the
            // start is not before the next event. For example, events 0, 10 and 20 with start 15
            // give a partial segment from 15 lasting 5.
            if (!sources.isEmpty() && range.startTimeUs < wallClockEnd)
                out.accept(new MediaSegmentList(sources, range.startTimeUs, wallClockEnd-range.startTimeUs));
            else partialBelow = false;
        }

        for (int i = indexTo; i < timeline.getEventTimeCount(); i++)
            emitCue(timeline, i, out);

        if (range.outputAll) {
            // In the example, indexTo drops back to 1: event 0 is emitted, then the part from 10
            // lasting 15 - 10 = 5.
            if (partialBelow)
                indexTo--;
            for (int i = 0; i < indexTo; i++)
                emitCue(timeline, i, out);
            if (partialBelow)
                out.accept(new MediaSegmentList(
                        timeline.getCues(range.startTimeUs), timeline.getEventTime(indexTo),
                        range.startTimeUs-timeline.getEventTime(indexTo)));
        }
    }
}
