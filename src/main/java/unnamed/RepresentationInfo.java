/*
 * Describes where a segmented media representation is found. The base stores an initialization
 * reference, a timescale and a presentation time offset. IndexInfo adds numbered segments, either
 * of fixed duration or from an explicit timeline, and converts between segment numbers and
 * microsecond times. SegmentTemplate builds URIs from templates, SegmentList indexes a fixed list,
 * and SegmentBase only stores a byte range. The shared IndexInfo methods all depend on the
 * subclass's getSegmentCount, where -1 marks an index with no known end.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public abstract class RepresentationInfo
{
    /**
     * Ticks per second: tick values become microseconds by multiplying by 1000000 and dividing by
     * this.
     */
    public final long timescale;
    /**
     * Subtracted from timeline start times in getSegmentTimeUs; the fixed-duration path does not
     * apply it.
     */
    public final long presentationTimeOffset;
    public final o32 initialization;

    public RepresentationInfo(o32 initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    /**
     * The base version ignores the representation and returns the stored reference.
     */
    public o32 getInitialization(s82 representation) {
        return initialization;
    }

    /**
     * Segment URIs come from mediaTemplate. An endNumber of -1 means there is no explicit last
     * number, so the count falls back to the period duration.
     */
    public static final class SegmentTemplate extends IndexInfo
    {
        public final u13 initializationTemplate;

        public final u13 mediaTemplate;
        public final long endNumber;

        public SegmentTemplate(
                o32 initialization,
                long timescale,
                long presentationTimeOffset,
                long startNumber,
                long endNumber,
                long segmentDuration,
                List<SegmentTimelineEntry> timeline,
                long indexOffset,
                u13 initializationTemplate,
                u13 mediaTemplate,
                long timeShiftBufferDepth,
                long availabilityTimeOffset)
        {
            super(initialization, timescale, presentationTimeOffset, startNumber, segmentDuration, timeline, indexOffset,
                    timeShiftBufferDepth, availabilityTimeOffset);
            this.initializationTemplate = initializationTemplate;
            this.mediaTemplate = mediaTemplate;
            this.endNumber = endNumber;
        }

        @Override
        public final o32 getInitialization(s82 representation)
        {
            // With an initialization template, the reference is built from the format's fields at
            // number 0 and time 0; without one, the stored reference is used.
            if (this.initializationTemplate != null)
            {
                androidx.media3.common.a format = representation.a;
                String uri = this.initializationTemplate.a(format.a, 0L, format.i, 0L);

                return new o32(uri, 0L, -1L);
            }
            else
            {
                return super.getInitialization(representation);
            }
        }

        @Override
        public final long getSegmentCount(long periodDurationUs)
        {
            // Sources are tried in order: timeline length, then the inclusive endNumber range (5
            // to 9 gives 5), then the period duration divided by the segment duration. If all of
            // them are missing, -1 is returned.
            if (this.timeline != null)
            {
                return timeline.size();
            }
            else if (this.endNumber != -1L)
            {
                return endNumber - startNumber + 1L;
            }
            else if (periodDurationUs != -9223372036854775807L)
            {
                // BigInteger keeps the two products from overflowing a long. For example, a
                // 10,000,000 us period at timescale 1000 with duration 3000 gives 1e10 over 3e9.
                BigInteger periodUnits = BigInteger.valueOf(periodDurationUs).multiply(BigInteger.valueOf(timescale));
                BigInteger segmentUnits = BigInteger.valueOf(segmentDuration).multiply(BigInteger.valueOf(1000000L));

                // Scale 0 with CEILING rounds up to a whole count, so the example gives 4 and a
                // partial last segment still counts.
                return (new BigDecimal(periodUnits)).divide(new BigDecimal(segmentUnits), BigDecimal.ZERO.intValue(), RoundingMode.CEILING)
                        .toBigIntegerExact().longValue();
            }
            else
            {
                return -1L;
            }
        }

        @Override
        public final o32 getSegmentUri(s82 representation, long segmentNum)
        {
            // The template time is in raw ticks: the timeline entry's start without the offset, or
            // (segmentNum - startNumber) * segmentDuration. For example, start 1, duration 2000
            // and segment 4 give 6000.
            long time = timeline != null
                    ? timeline.get((int) (segmentNum - startNumber)).startTime
                    : (segmentNum - startNumber) * segmentDuration;

            androidx.media3.common.a format = representation.a;
            String uri = this.mediaTemplate.a(format.a, segmentNum, format.i, time);

            return new o32(uri, 0L, -1L);
        }
    }

    public static final class SegmentList extends IndexInfo
    {
        public final List<o32> mediaSegments;

        public SegmentList(
                o32 initialization,
                long timescale,
                long presentationTimeOffset,
                long startNumber,
                long segmentDuration,
                List<SegmentTimelineEntry> timeline,
                long indexOffset,
                List<o32> mediaSegments,
                long timeShiftBufferDepth,
                long availabilityTimeOffset)
        {
            super(initialization, timescale, presentationTimeOffset, startNumber, segmentDuration, timeline, indexOffset,
                    timeShiftBufferDepth, availabilityTimeOffset);
            this.mediaSegments = mediaSegments;
        }

        @Override
        public final long getSegmentCount(long periodDurationUs)
        {
            return mediaSegments.size();
        }

        @Override
        public final o32 getSegmentUri(s82 representation, long segmentNum)
        {
            // Numbers are relative to startNumber: with startNumber 1, segment 1 is list element
            // 0, and a number outside the list throws.
            return mediaSegments.get((int) (segmentNum - startNumber));
        }

        @Override
        public final boolean isExplicit()
        {
            // Always explicit, overriding the base rule that looks only at whether a timeline is
            // present.
            return true;
        }
    }

    public static final class SegmentBase extends RepresentationInfo
    {
        public final long rangeStart;
        public final long rangeLength;

        public SegmentBase(o32 initialization, long timescale, long presentationTimeOffset, long rangeStart, long rangeLength)
        {
            super(initialization, timescale, presentationTimeOffset);
            this.rangeStart = rangeStart;
            this.rangeLength = rangeLength;
        }

        /**
         * Defaults to no initialization, timescale 1, offset 0 and an empty 0/0 range.
         */
        public SegmentBase()
        {
            super(null, 1L, 0L);
            rangeStart = 0L;
            rangeLength = 0L;
        }
    }

    /**
     * Start time and duration of one timeline segment, both in timescale ticks.
     */
    public static final class SegmentTimelineEntry
    {
        public final long startTime;
        public final long duration;

        public SegmentTimelineEntry(long startTime, long duration)
        {
            this.startTime = startTime;
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }

            // Comparing getClass values means only another SegmentTimelineEntry with the same
            // start and duration is equal.
            if (obj == null || SegmentTimelineEntry.class != obj.getClass())
            {
                return false;
            }

            SegmentTimelineEntry other = (SegmentTimelineEntry) obj;

            if (startTime != other.startTime || duration != other.duration)
            {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode()
        {
            // Both longs are truncated to int before combining; equal entries still hash the same,
            // which keeps this consistent with equals.
            return (int) startTime * 31 + (int) duration;
        }
    }
    
    /**
     * Base for indexes of numbered segments beginning at startNumber. Subclasses supply
     * getSegmentCount and getSegmentUri, and the final methods here derive segment numbers, times
     * and the available range from them.
     */
    public abstract static class IndexInfo extends RepresentationInfo
    {
        public final long startNumber;

        public final long segmentDuration;

        public final List<SegmentTimelineEntry> timeline;

        /**
         * Added to the lookup time only in getAvailableSegmentCount.
         */
        public final long indexOffset;

        /**
         * Window subtracted from the availability time to find the first available segment; when
         * it equals the -9223372036854775807 sentinel, startNumber is used instead.
         */
        public final long timeShiftBufferDepth;

        /**
         * Subtracted from nowUs in both availability calculations.
         */
        public final long availabilityTimeOffset;

        public IndexInfo(
                o32 initialization,
                long timescale,
                long presentationTimeOffset,
                long startNumber,
                long segmentDuration,
                List<SegmentTimelineEntry> timeline,
                long indexOffset,
                long timeShiftBufferDepth,
                long availabilityTimeOffset)
        {
            super(initialization, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.segmentDuration = segmentDuration;
            this.timeline = timeline;
            this.indexOffset = indexOffset;
            this.timeShiftBufferDepth = timeShiftBufferDepth;
            this.availabilityTimeOffset = availabilityTimeOffset;
        }

        public final long getSegmentDurationUs(long segmentNum, long periodDurationUs)
        {
            if (timeline != null)
            {
                // Integer division truncates: a duration of 180000 ticks at timescale 90000 gives
                // 2,000,000 us.
                return (timeline.get((int) (segmentNum - startNumber)).duration * 1000000L) / timescale;
            }

            long segmentCount = getSegmentCount(periodDurationUs);

            // The last segment of a bounded index gets whatever remains of the period. For
            // example, a 10 s period with 3 s segments has 4 segments, and the last one lasts 10 -
            // 9 = 1 s.
            if (segmentCount != -1L && segmentNum == startNumber + segmentCount - 1L)
            {
                return periodDurationUs - getSegmentTimeUs(segmentNum);
            }
            else
            {
                return (segmentDuration * 1000000L) / timescale;
            }
        }

        /**
         * Returns the index of the segment that contains a presentation timestamp.
         *
         * @param timeUs The segment's presentation timestamp in microseconds.
         * @param periodDurationUs The duration of the period in microseconds.
         * @return The index of the segment that contains the timestamp.
         */
        public final long getSegmentNum(long timeUs, long periodDurationUs)
        {
            long firstSegmentNum = startNumber;
            long segmentCount = getSegmentCount(periodDurationUs);

            if (segmentCount == 0L)
            {
                return firstSegmentNum;
            }
            else if (timeline == null)
            {
                // All segments are of equal duration (with the possible exception of the last one).
                long segmentDurationUs = (segmentDuration * 1000000L) / timescale;
                // Integer division truncates: 3 s segments and timeUs 7.5 s give startNumber + 2.
                // A negative timeUs can fall below startNumber, which the clamp below catches.
                long segmentNum = timeUs / segmentDurationUs + firstSegmentNum;

                if (segmentNum < firstSegmentNum)
                {
                    // Clamp to the first segment.
                    return firstSegmentNum;
                }
                else if (segmentCount == -1)
                {
                    // Unbounded index: no upper clamp.
                    return segmentNum;
                }
                else
                {
                    // Clamp to the last segment.
                    return Math.min(segmentNum, firstSegmentNum + segmentCount - 1);
                }
            }
            else
            {
                // Binary search by segment start time. An exact match is returned; otherwise the last segment
                // starting before timeUs, or the first segment if none does.
                long lowSegmentNum = firstSegmentNum;
                // With a timeline, the count is the list size and never -1, so this upper bound is
                // always finite.
                long highSegmentNum = firstSegmentNum + segmentCount - 1;
                while (lowSegmentNum <= highSegmentNum)
                {
                    long segmentNum = lowSegmentNum + ((highSegmentNum - lowSegmentNum) / 2);
                    long segmentTimeUs = getSegmentTimeUs(segmentNum);
                    if (segmentTimeUs < timeUs)
                    {
                        lowSegmentNum = segmentNum + 1;
                    }
                    else if (segmentTimeUs > timeUs)
                    {
                        highSegmentNum = segmentNum - 1;
                    }
                    else
                    {
                        return segmentNum;
                    }
                }

                // With starts at 0, 2 and 4 s and timeUs 3 s, low ends on the 4 s segment and high
                // on the 2 s segment, so the 2 s segment is returned.
                return lowSegmentNum == firstSegmentNum ? lowSegmentNum : highSegmentNum;
            }
        }

        public abstract long getSegmentCount(long periodDurationUs);

        public abstract o32 getSegmentUri(s82 representation, long segmentNum);

        public boolean isExplicit()
        {
            // An index is explicit when it has a timeline; SegmentList overrides this to always be
            // explicit.
            return timeline != null;
        }

        public final long getAvailableSegmentCount(long periodDurationUs, long nowUs)
        {
            long segmentCount = getSegmentCount(periodDurationUs);

            if (segmentCount != -1)
            {
                return segmentCount;
            }

            // For an unbounded index, the count is the segment at the adjusted now minus the first
            // available one. With 2 s segments starting at 0, now 20 s, a 6 s depth and zero
            // offsets, this is 10 - 7 = 3. The int cast truncates the result to 32 bits.
            return (int) (getSegmentNum(nowUs - availabilityTimeOffset + indexOffset, periodDurationUs)
                    - getFirstAvailableSegmentNum(periodDurationUs, nowUs));
        }

        public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUs) {
            long segmentCount = getSegmentCount(periodDurationUs);

            // A bounded index, or one without a depth limit, exposes everything from startNumber
            // onward.
            if (segmentCount != -1L || timeShiftBufferDepth == -9223372036854775807L)
            {
                return startNumber;
            }

            long availabilityStartTimeUs = nowUs - availabilityTimeOffset;
            long liveEdgeSegmentNum = getSegmentNum(availabilityStartTimeUs - timeShiftBufferDepth, periodDurationUs);

            // Never earlier than startNumber, even when the window reaches back before the first
            // segment.
            return Math.max(startNumber, liveEdgeSegmentNum);
        }

        public final long getSegmentTimeUs(long segmentNum)
        {
            if (timeline != null)
            {
                long startTime = timeline.get((int) (segmentNum - startNumber)).startTime;
                return f23.e0(startTime - presentationTimeOffset, 1000000L, timescale);
            }
            else
            {
                // Fixed-duration start in ticks: segment 3 with startNumber 1 and duration 2000 is
                // 4000, handed with 1000000 and timescale to f23.e0.
                return f23.e0((segmentNum - startNumber) * segmentDuration, 1000000L, timescale);
            }
        }
    }
}
