/*
 * A submenu that, when its items change, runs its own handling and then passes the same
 * notification to its parent menu, so the parent also refreshes.
 */
package app.proxy;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ParentNotifyingSubMenu extends SubMenuBuilder {
    public ParentNotifyingSubMenu(Context context, AppMenuBuilder menu, MenuItemImpl menuItem) {
        super(context, menu, menuItem);
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        // This runs first, then the parent receives the identical structureChanged flag.
        super.onItemsChanged(structureChanged);
        // The parent is assumed to be a MenuBuilder; any other type fails the cast.
        MenuBuilder parent = (MenuBuilder)this.getParentMenu();
        parent.onItemsChanged(structureChanged);
    }
}
