package app.proxy;

/**
 * The shared thread pools.
 */
public final class Pools {
    /**
     * The pool for blocking input and output.
     */
    public static final DispatcherPool io = new DispatcherPool();
}
