/*
 * Draws a band behind each selected range in a grid shown by a RecyclerView with a
 * GridLayoutManager. The start and end millis of each range are converted to years through reused
 * Calendar fields, and the adapter's v turns each year into a position. On every covered row, the
 * band runs from the middle of the first item to the middle of the last item, and rows in between
 * span the full width. The insets and the paint come from objects reached through the calendar
 * field.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Collection;

public final class RangeHighlightDecorator extends RecyclerView.ItemDecoration {

    public final com.google.android.material.datepicker.a calendar;
    /**
     * Reused for every range on every draw, so no Calendar is allocated per frame.
     */
    public final Calendar rangeStart = CalendarUtils.newCalendar(null);
    public final Calendar rangeEnd = CalendarUtils.newCalendar(null);

    public RangeHighlightDecorator(com.google.android.material.datepicker.a calendar) {
        this.calendar = calendar;
    }

    // Highlights each selected year range, one grid row at a time
    @Override
    public final void e(Canvas canvas, RecyclerView recyclerView) {
        // Drawing is skipped unless both the adapter and the layout manager are of the types the
        // casts below need.
        if (!(recyclerView.getAdapter() instanceof com.google.android.material.datepicker.h) || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }


        com.google.android.material.datepicker.h adapter = (com.google.android.material.datepicker.h) recyclerView.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        for (Pair< Long, Long > pair : (Collection<Pair<Long, Long>>) com.google.android.material.datepicker.a.r(calendar).r()) {

            // Any range with a null start or end is skipped.
            if(pair.first == null || pair.second == null)
                continue;

            rangeStart.setTimeInMillis(pair.first);
            rangeEnd.setTimeInMillis(pair.second);

            int firstPosition = adapter.v(rangeStart.get(Calendar.YEAR));
            int lastPosition = adapter.v(rangeEnd.get(Calendar.YEAR));

            View firstPositionView = layoutManager.D(firstPosition);
            View lastPositionView = layoutManager.D(lastPosition);

            // Each position is divided by b; for example, with b = 3, positions 4 and 10 give rows
            // 1 and 3.
            int firstRow = firstPosition / layoutManager.b;
            int lastRow = lastPosition / layoutManager.b;

            for (int row = firstRow; row <= lastRow; row++) {

                // Each row is looked up through its first position, row * b, and a row whose D
                // returns null draws nothing.
                View child = layoutManager.D(row * layoutManager.b);
                if (child != null) {
                    // The top and bottom are pulled inward by the inset values read through
                    // t(calendar).
                    int top = child.getTop() + com.google.android.material.datepicker.a.t(calendar).d.a.top;
                    int bottom = child.getBottom() - com.google.android.material.datepicker.a.t(calendar).d.a.bottom;
                    int left;
                    int right;
                    // On the first row the band starts at the start item's horizontal centre; for
                    // example, left 120 and width 60 give 150. If that view is null, the band
                    // starts at 0.
                    if (row == firstRow && firstPositionView != null) {
                        left = firstPositionView.getLeft() + (firstPositionView.getWidth() / 2);
                    } else {
                        left = 0;
                    }

                    // If the range fits in one row, that row gets both the start and the end rule.
                    if (row == lastRow && lastPositionView != null) {
                        right = lastPositionView.getLeft() + (lastPositionView.getWidth() / 2);
                    } else {
                        right = recyclerView.getWidth();
                    }

                    canvas.drawRect(left, top, right, bottom, com.google.android.material.datepicker.a.t(calendar).h);
                }
            }
        }
    }

}
