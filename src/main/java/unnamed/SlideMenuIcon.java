package unnamed;

import android.app.Activity;

/**
 * The icon that opens and closes the sliding menu from the action bar, with its descriptions
 * for each state.
 */
public final class SlideMenuIcon {
    public final Activity activity;
    public final int iconResId;
    public final int openDescResId;
    public final int closeDescResId;

    public SlideMenuIcon(Activity activity, int iconResId, int openDescResId, int closeDescResId) {
        this.activity = activity;
        this.iconResId = iconResId;
        this.openDescResId = openDescResId;
        this.closeDescResId = closeDescResId;
    }
}
