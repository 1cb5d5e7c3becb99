package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One item of the player's controls menu: the option id the controller opens a view for, its
 * icon and its title.
 */
public final class ControlItem {
    public final int id;
    public final Drawable icon;
    public final String title;

    public ControlItem(int id, Drawable icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }
}
