package com.cyneria.iq.mobil;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The sliding menu of the last created menu screen (SlidingMenuActivity), shared with the older
 * screens that open or close it. Null until such a screen exists.
 */
public final class SlidingMenuHolder {
    public static SlidingMenu slidingMenu;
}
