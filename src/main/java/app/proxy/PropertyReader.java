/*
 * Reads boolean switches from JVM system properties, with a fallback.
 */
package app.proxy;

/**
 * Reads settings from the system properties.
 */
public final class PropertyReader {
    /**
     * A missing property gives defaultValue; otherwise only "true", in any case, is true.
     */
    public static boolean getBoolean(String propertyName, boolean defaultValue) {
        String value = System.getProperty(propertyName);
        // Values such as "yes" or "1" give false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
