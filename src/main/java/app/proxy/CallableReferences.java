package app.proxy;

/**
 * Shared values for function references.
 */
public final class CallableReferences {
    /**
     * Stands for "no receiver bound", so a bound null receiver can still be told apart.
     */
    public static final Object NO_RECEIVER = new Object();
}
