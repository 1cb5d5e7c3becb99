/*
 * Wraps support menu items and submenus for a context, reusing one wrapper per support object.
 * Each wrap method builds its cache map on first use, looks the object up, creates and stores a
 * wrapper on a miss, and returns any other menu object unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
    public final Context context;
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemMap;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            // The maps are created lazily, so a wrapper that never sees a support item allocates
            // none.
            if (this.menuItemMap == null) {
                this.menuItemMap = new SimpleArrayMap<>();
            }
            MenuItem wrappedItem = this.menuItemMap.getOrDefault(supportMenuItem, null);
            // On a miss the new wrapper is stored, so later calls with the same item return the
            // same wrapper instance.
            if (wrappedItem == null) {
                wrappedItem = new MenuItemWrapperICS(this.context, supportMenuItem);
                this.menuItemMap.put(supportMenuItem, wrappedItem);
            }
            return wrappedItem;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.subMenuMap == null) {
                this.subMenuMap = new SimpleArrayMap<>();
            }
            SubMenu wrappedSubMenu = this.subMenuMap.getOrDefault(supportSubMenu, null);
            if (wrappedSubMenu == null) {
                wrappedSubMenu = new SubMenuWrapperICS(this.context, supportSubMenu);
                this.subMenuMap.put(supportSubMenu, wrappedSubMenu);
            }
            return wrappedSubMenu;
        }
        return subMenu;
    }
}
