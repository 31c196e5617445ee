/*
 * Job contract for the coroutine context: it reports whether it is active, can be cancelled with a
 * cause, exposes its cancellation exception, and is looked up under the singleton JobKey.
 */
package app.proxy;

import java.util.concurrent.CancellationException;

public interface TaskJob extends CoroutineContext.Element {
    boolean isActive();

    void cancel(CancellationException cause);

    final class JobKey implements CoroutineContext.Key<TaskJob> {
        public static final JobKey INSTANCE = new JobKey();
    }

    CancellationException getCancellationException();
}
