/*
 * Runs each dispatched block on the io pool's executor with Queues.main and ignores the dispatch
 * context.
 */
package app.proxy;

public final class BackgroundDispatcher extends TaskDispatcher {
    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        Pools.io.executor.execute(block, Queues.main, false);
    }
}
