/*
 * Accessibility delegate for a date picker toggle that keeps the default node info and sets the
 * hint to a year-selection or a day-selection string.
 */
package unnamed;

import android.view.View;

import com.obsalio.nmhms.R;

public final class DatePickerToggleAccessibilityDelegate extends AccessibilityDelegateBase {
    public final com.google.android.material.datepicker.a calendar;

    public DatePickerToggleAccessibilityDelegate(com.google.android.material.datepicker.a calendar) {
        super();
        this.calendar = calendar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper node) {
        originalDelegate.onInitializeAccessibilityNodeInfo(view, node.info);
        // Visibility 0 is View.VISIBLE: when the view from u is visible the hint is the
        // to-year-selection string, otherwise the to-day-selection string.
        node.setHintText(com.google.android.material.datepicker.a.u(calendar).getVisibility() == 0
                ? calendar.getString(R.string.mtrl_picker_toggle_to_year_selection)
                : calendar.getString(R.string.mtrl_picker_toggle_to_day_selection));
    }
}
