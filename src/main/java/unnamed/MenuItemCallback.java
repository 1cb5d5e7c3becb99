/*
 * Callback pair that is told when a menu item becomes selected or unselected. Each call gets the
 * menu object and the item.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemCallback {

    void onMenuItemSelected(androidx.appcompat.view.menu.e menu, MenuItem item);

    void onMenuItemUnselected(androidx.appcompat.view.menu.e menu, MenuItem item);
}
