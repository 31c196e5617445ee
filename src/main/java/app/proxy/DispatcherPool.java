/*
 * Wraps a cached thread pool, which creates threads on demand and reuses idle ones, in
 * PoolExecutor; every submitted block is wrapped so that its task context is cleared afterwards.
 */
package app.proxy;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A pool of threads that dispatched blocks run on.
 */
public final class DispatcherPool {
    public final PoolExecutor executor = new PoolExecutor(Executors.newCachedThreadPool());

    /**
     * Runs each block on the pool and then clears its task context.
     */
    public static final class PoolExecutor {
        public final Executor threads;

        public PoolExecutor(Executor threads) {
            this.threads = threads;
        }

        /**
         * tailDispatch asks for the block to go last in line; the pool has one queue, so all blocks
         * already go last.
         */
        public final void execute(final Runnable block, final IntSupplier taskContext, boolean tailDispatch) {
            threads.execute(new Runnable() {
                @Override
                public void run() {
                    // The finally runs onClear even when the block throws; the exception still
                    // propagates to the pool thread afterwards.
                    try {
                        block.run();
                    } finally {
                        taskContext.onClear();
                    }
                }
            });
        }
    }
}
