package com.cyneria.iq.mobil.provider.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar behavior that a layout names for a bar whose dragging the screen turns on and off
 * through setDragCallback.
 */
public class DisableableAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public DisableableAppBarLayoutBehavior() {
    }

    public DisableableAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
