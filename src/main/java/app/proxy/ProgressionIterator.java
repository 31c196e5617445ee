/*
 * Gives the hex identity text of any object, whatever its hashCode or toString do.
 */
package app.proxy;

/**
 * Identity text of objects.
 */
public final class ProgressionIterator {
    /**
     * The identity hash code in hex, as Object.toString prints it after '@'.
     */
    public static String hexAddress(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
