/*
 * Click listener bound to one date picker. It reports the click to the view instrumentation hook
 * first, then calls the picker's members in a fixed order.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class DatePickerToggleListener implements View.OnClickListener {
  public final com.google.android.material.datepicker.c picker;

  @Override
  public final void onClick(View v) {
    ViewInstrumentation.onClick(v);
    picker.w.setEnabled(picker.o().k0());
    picker.u.toggle();
    picker.u(picker.u);
    picker.s();
  }

  public DatePickerToggleListener(com.google.android.material.datepicker.c picker) {
    this.picker = picker;
  }
}
