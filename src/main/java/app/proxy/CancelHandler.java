/*
 * A child handle tied to a parent job that decides whether a child's exception counts as handled,
 * passing every non-cancellation failure to that job's handleFailure.
 */
package app.proxy;

import java.util.concurrent.CancellationException;

public final class CancelHandler extends JobNode implements ChildHandle {
    @Override
    public Object invoke(Object cause) {
        this.getJob();
        throw null;
    }

    @Override
    public boolean tryHandle(Throwable exception) {
        ParentJob job = this.getJob();
        // A cancellation counts as handled without reaching the job.
        return !(exception instanceof CancellationException) ? job.handleFailure(exception) : true;
    }

    @Override
    public void handleInternalFailure(Throwable exception) {
        this.getJob();
        throw null;
    }
}
