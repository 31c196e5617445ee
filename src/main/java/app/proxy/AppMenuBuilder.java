/*
 * A MenuBuilder subclass limited to the library group that only passes the context to the
 * superclass constructor and adds no behaviour.
 */
package app.proxy;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The app's menu; sub-menus tell it when their items change.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AppMenuBuilder extends MenuBuilder {
    public AppMenuBuilder(Context context) {
        super(context);
    }
}
