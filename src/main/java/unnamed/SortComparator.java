/*
 * One Comparator class whose ordering is chosen by the kind given at construction, with a shared
 * instance for each kind 0 to 7; any kind outside 0 to 6 takes the default branch and compares
 * Longs. Each branch casts its arguments to its own type, so passing other element types throws
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SortComparator
implements Comparator {
    public static final SortComparator orderByTimeAndName = new SortComparator(0);
    public static final SortComparator orderBySequence = new SortComparator(1);
    public static final SortComparator orderByFormatIndex = new SortComparator(2);
    public static final SortComparator orderBySegmentStart = new SortComparator(3);
    public static final SortComparator orderBySegmentEnd = new SortComparator(4);
    public static final SortComparator orderByTrackThenContent = new SortComparator(5);
    public static final SortComparator orderByFileDate = new SortComparator(6);
    public static final SortComparator orderByLongValue = new SortComparator(7);
    public final int kind;

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                RankedEntry first = (RankedEntry) object;
                RankedEntry second = (RankedEntry) object2;
                // Rank ascending, then name: ranks 1 and 2 order by rank alone, while two entries
                // of rank 3 order by name.
                int compare = Integer.compare(first.rank, second.rank);
                return compare == 0 ? first.name.compareTo(second.name) : compare;
            }
            case 1: {
                return ((QueueItems.Order) null).compare((QueueItem) object, (QueueItem) object2);
            }
            case 2: {
                androidx.media3.common.a first = (androidx.media3.common.a) object;
                // Subtracting the first's i from the second's puts larger i first: values 5 and 2
                // give 2 - 5 = -3, so the 5 comes first.
                return ((androidx.media3.common.a) object2).i - first.i;
            }
            case 3: {
                return ((ListLayoutHelper.Item) null).compareByStart((ListLayoutHelper.Item) object, (ListLayoutHelper.Item) object2);
            }
            case 4: {
                return ((ListLayoutHelper.Item) null).compareByEnd((ListLayoutHelper.Item) object, (ListLayoutHelper.Item) object2);
            }
            case 5: {
                androidx.media3.ui.b.b_2 first = (androidx.media3.ui.b.b_2) object;
                androidx.media3.ui.b.b_2 second = (androidx.media3.ui.b.b_2) object2;
                // b descending, then c, then d ascending, each later field consulted only on a
                // tie.
                int compare = Integer.compare(second.b, first.b);
                if (compare == 0) {
                    compare = first.c.compareTo(second.c);
                    if (compare == 0) {
                        compare = first.d.compareTo(second.d);
                    }
                }
                return compare;
            }
            case 6: {
                // File pairs here and Long pairs below are handed to library helpers unchanged.
                return CrashlyticsReportPersistence.a((File) object, (File) object2);
            }
            default: {
                return com.microsoft.clarity.d.c.a((Long) object, (Long) object2);
            }
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}
