/*
 * Guards non-null parameters; for example, a null "context" fails with "Parameter specified as
 * non-null is null: context".
 */
package app.proxy;

/**
 * Null checks for arguments; a failed check throws {@link NullPointerException}.
 */
public final class Intrinsics {
    /**
     * The message names the parameter.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
