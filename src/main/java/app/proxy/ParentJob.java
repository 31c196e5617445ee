package app.proxy;

/**
 * A job that its children report failures to.
 */
public interface ParentJob {
    /**
     * Handles a child's failure; true when it was handled.
     */
    boolean handleFailure(Throwable cause);
}
