/*
 * Maps an input to one field, chosen by the selectorType fixed at construction: 0 returns a
 * SegmentEntry's id, 1 a MediaSegmentList's startTime, and any other value the result of
 * Orderings.sort applied to that startTime.
 */
package unnamed;

public final class FieldSelector implements Mapper {
	public static final FieldSelector PRIMARY_SELECTOR;
	public static final FieldSelector SECONDARY_SELECTOR;
	public static final FieldSelector TERTIARY_SELECTOR;
	public final int selectorType;
	@Override
	public final Object apply(Object inputObject) {
		Object returnObject;
		switch (selectorType) {
			case 0: {
				// The input must match the selector's type; otherwise the cast throws
				// ClassCastException.
				final SegmentEntry tempSegmentEntry = (SegmentEntry) inputObject;
				SegmentEntries entries = SegmentEntries.INSTANCE;
				returnObject = tempSegmentEntry.id;
				return returnObject;
			}
			case 1: {
				final MediaSegmentList tempMediaSegmentList = (MediaSegmentList) inputObject;
				TimelineDefaults timelineDefaults = SegmentTimeline.DEFAULTS;
				returnObject = tempMediaSegmentList.startTime;
				return returnObject;
			}
			default: {
				final MediaSegmentList tempMediaSegmentList = (MediaSegmentList) inputObject;
				OrderingDefaults orderingDefaults = Orderings.DEFAULTS;
				returnObject = Orderings.sort(tempMediaSegmentList.startTime);
				return returnObject;
			}
		}
	}
	public FieldSelector(int i) {
		this.selectorType = i;
	}
	static {
		// Three shared instances cover selector types 0, 1 and 2.
		PRIMARY_SELECTOR = new FieldSelector(0);
		SECONDARY_SELECTOR = new FieldSelector(1);
		TERTIARY_SELECTOR = new FieldSelector(2);
	}
}
