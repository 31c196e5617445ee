package app.proxy;

public final class BackgroundDispatcher extends TaskDispatcher {
    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    /**
     * Ignores the context and hands every block to the io pool's executor.
     */
    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        DispatcherPool dispatcherPool = Pools.io;
        IntValue autoPurgeBackgroundExecutors = Queues.main;
        dispatcherPool.executor.execute(block, autoPurgeBackgroundExecutors, false);
    }
}
