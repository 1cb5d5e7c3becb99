/*
 * Handles a click by first reporting the view to Conviva's click instrumentation and then calling
 * E on the wrapped Material date picker object.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class DatePickerClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.a picker;

    public DatePickerClickListener(com.google.android.material.datepicker.a picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        this.picker.E();
    }
}
