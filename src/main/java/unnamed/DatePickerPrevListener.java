/*
 * Click handler that reports the click, then takes one less than a value read through
 * calendar.A().n1(). Only when that index is zero or more does it pass the adapter's v(index)
 * result to calendar.C.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class DatePickerPrevListener implements View.OnClickListener {
	public final com.google.android.material.datepicker.a calendar;
	public final com.google.android.material.datepicker.f adapter;

	public DatePickerPrevListener(com.google.android.material.datepicker.a calendar, com.google.android.material.datepicker.f adapter) {
		this.calendar = calendar;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		ViewInstrumentation.onClick(view);
		int index = this.calendar.A().n1() - 1;
		if (index >= 0) {
			this.calendar.C(this.adapter.v(index));
		}
	}
}
