package app.proxy;

/**
 * The link from a parent job to a child job.
 */
public interface ChildHandle {
    /**
     * Tells the parent that the child was cancelled with cause; true when the parent handles it.
     */
    boolean childCancelled(Throwable cause);
}
