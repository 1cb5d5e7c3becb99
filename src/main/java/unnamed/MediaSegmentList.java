/*
 * Immutable list of data sources with a start time, an end time and a total duration derived from
 * them.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MediaSegmentList {
	public final long totalDuration;

	public final ImmutableList<DataSourceHandle> segments;

	public final long startTime;
	public final long endTime;

	public MediaSegmentList(List<DataSourceHandle> list, long startTime, long endTime) {
		this.segments = ImmutableList.copyOf(list);
		this.startTime = startTime;
		this.endTime = endTime;
		// The total is start plus end, so 1000 and 4000 give 5000. If either value equals
		// -9223372036854775807, the total takes that value instead.
		this.totalDuration = startTime != -9223372036854775807L && endTime != -9223372036854775807L ? startTime + endTime : -9223372036854775807L;
	}
}
