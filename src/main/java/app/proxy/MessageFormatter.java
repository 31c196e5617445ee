/*
 * Builds message text with StringBuilder and locates the dispatcher factories.
 */
package app.proxy;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * String helpers for log and error messages.
 */
public final class MessageFormatter {
    /**
     * Joins a message prefix and its argument, for example "Not connected: " and "getFare".
     */
    public static String format(String prefix, Object argument) {
        // append(Object) goes through String.valueOf, so a null argument yields text such as "Not
        // connected: null".
        return start(prefix).append(argument).toString();
    }

    public static StringBuilder start(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * The main dispatcher factories that {@link ServiceLoader} finds on the class path.
     */
    public static Iterator<DispatcherFactory> dispatcherFactories() {
        // Loading uses the interface's own class loader rather than the thread context loader, and
        // the returned iterator creates each provider only as it is advanced.
        return ServiceLoader.load(DispatcherFactory.class, DispatcherFactory.class.getClassLoader()).iterator();
    }
}
