/*
 * Service-provider contract: each factory reports a priority, builds a dispatcher when given the
 * full list of factories found, and may offer an error hint.
 */
package app.proxy;

import java.util.List;

/**
 * Makes the main dispatcher; found through {@link java.util.ServiceLoader}. When several are found,
 * the one with the highest load priority is used.
 */
public interface DispatcherFactory {
    int getLoadPriority();

    /**
     * allFactories holds every factory found, this one included.
     */
    CoroutineContextBase createDispatcher(List<? extends DispatcherFactory> allFactories);

    /**
     * A hint to show when creating the dispatcher failed, or null.
     */
    String hintOnError();
}
