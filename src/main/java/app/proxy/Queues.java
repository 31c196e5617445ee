package app.proxy;

/**
 * The task contexts blocks are queued with.
 */
public final class Queues {
    /**
     * Task mode 0: work that does not block.
     */
    public static final IntValue main = new IntValue(0);
}
