/*
 * Supplies the row-identity and content checks that a DiffUtil-based differ makes for each pair of
 * MatchEvent items. Both arguments arrive as Object and are cast, so any other element type throws
 * ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.cyneria.iq.models.richPlayer.MatchEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows are matched by event number and redrawn when Intrinsics.areEqual reports that the events differ.
 */
public final class EventDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(final Object oldItem, final Object newItem) {
        return Intrinsics.areEqual((MatchEvent) oldItem, (MatchEvent) newItem);
    }

    @Override
    public final boolean areItemsTheSame(final Object oldItem, final Object newItem) {
        final MatchEvent matchEvent = (MatchEvent) oldItem;
        final MatchEvent matchEvent2 = (MatchEvent) newItem;
        // Two events whose event numbers are both null count as the same row.
        return Intrinsics.areEqual(matchEvent.getEventNumber(), matchEvent2.getEventNumber());
    }
}
