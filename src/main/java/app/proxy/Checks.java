/*
 * Static guards used before values are dereferenced; checkNotNull throws a bare
 * NullPointerException, while checkExpressionNotNull adds a message. areEqual tolerates null:
 * (null, null) is true, (null, "a") is false, and ("a", "a") calls equals.
 */
package app.proxy;

/**
 * Null and equality checks; each failed check throws {@link NullPointerException}.
 */
public final class Checks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * The message names the expression, for example "copyOf(this, newSize) must not be null".
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Two nulls are equal; otherwise equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
