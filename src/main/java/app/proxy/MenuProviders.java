package app.proxy;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviders {
    /**
     * Both hooks do nothing; the provider and menu are ignored.
     */
    public static void createMenu(MenuProvider menuProvider, @NonNull Menu menu) {
    }

    public static void prepareMenu(MenuProvider menuProvider, @NonNull Menu menu) {
    }
}
