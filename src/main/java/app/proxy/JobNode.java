/*
 * Abstract job handler linked to a ParentJob through a public field; childCancelled only forwards
 * to tryHandle, so subclasses decide by overriding tryHandle whether a child's cancellation is
 * handled.
 */
package app.proxy;

/**
 * A handler installed on a job. A child's cancellation goes to {@link #tryHandle}.
 */
public abstract class JobNode {
    public ParentJob job;

    public final ParentJob getJob() {
        return job;
    }

    public boolean childCancelled(Throwable cause) {
        return tryHandle(cause);
    }

    /**
     * Runs the handler with the completion cause, which may be null.
     */
    public abstract Object invoke(Object cause);

    public abstract boolean tryHandle(Throwable exception);

    public abstract void handleInternalFailure(Throwable exception);
}
