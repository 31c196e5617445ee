package app.proxy;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that accepts completion listeners, each run on its associated executor.
 */
public interface ListenableFuture<V> extends Future<V> {
  /**
   * Registers a listener object to run when this future completes.
   *
   * @param listener the action to execute when this future completes
   * @param executor the executor to run the listener with
   */
  void addListener(Runnable listener, Executor executor);
}
