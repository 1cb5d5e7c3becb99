/*
 * Static pass-throughs to MenuItem methods added in Android API level 26, each returning the
 * platform call's result unchanged. Callers on older API levels must not reach these methods,
 * since the platform methods do not exist there.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class MenuItemApi26 {
    public static int getAlphabeticModifiers(final MenuItem menuItem) {
        return menuItem.getAlphabeticModifiers();
    }
    
    public static CharSequence getContentDescription(final MenuItem menuItem) {
        return menuItem.getContentDescription();
    }
    
    public static ColorStateList getIconTintList(final MenuItem menuItem) {
        return menuItem.getIconTintList();
    }
    
    public static PorterDuff.Mode getIconTintMode(final MenuItem menuItem) {
        return menuItem.getIconTintMode();
    }
    
    public static int getNumericModifiers(final MenuItem menuItem) {
        return menuItem.getNumericModifiers();
    }
    
    public static CharSequence getTooltipText(final MenuItem menuItem) {
        return menuItem.getTooltipText();
    }
    
    /**
     * The int is the modifier mask for the shortcut key, such as KeyEvent.META_CTRL_ON.
     */
    public static MenuItem setAlphabeticShortcut(final MenuItem menuItem, final char c, final int n) {
        return menuItem.setAlphabeticShortcut(c, n);
    }
    
    /**
     * Setters return the MenuItem that the platform returns, so calls can be chained.
     */
    public static MenuItem setContentDescription(final MenuItem menuItem, final CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }
    
    public static MenuItem setIconTintList(final MenuItem menuItem, final ColorStateList iconTintList) {
        return menuItem.setIconTintList(iconTintList);
    }
    
    public static MenuItem setIconTintMode(final MenuItem menuItem, final PorterDuff.Mode iconTintMode) {
        return menuItem.setIconTintMode(iconTintMode);
    }
    
    public static MenuItem setNumericShortcut(final MenuItem menuItem, final char c, final int n) {
        return menuItem.setNumericShortcut(c, n);
    }
    
    /**
     * Argument order follows the platform: numeric char, alphabetic char, numeric modifiers,
     * alphabetic modifiers.
     */
    public static MenuItem setShortcut(final MenuItem menuItem, final char c, final char c2, final int n, final int n2) {
        return menuItem.setShortcut(c, c2, n, n2);
    }
    
    public static MenuItem setTooltipText(final MenuItem menuItem, final CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }
}
