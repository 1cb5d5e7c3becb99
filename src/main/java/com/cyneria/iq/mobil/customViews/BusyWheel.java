package com.cyneria.iq.mobil.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner that screens show while they wait for data.
 */
public class BusyWheel extends ProgressBar {

    public BusyWheel(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public BusyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
