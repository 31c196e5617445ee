/*
 * Thread-safe lazy value: the first getValue runs the initializer once under a lock on this
 * object, stores its result in the volatile value and drops the initializer; later reads skip the
 * lock.
 */
package app.proxy;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements ValueHolder<T>, Serializable {

    public volatile Object value;
    public Producer<? extends T> initializer;
    public final Object lock;

    @Override
    public T getValue() {
        Object value = this.value;
        if (value != EdgeShape.UNINITIALIZED) {
            return (T) value;
        }

        // Re-checked under the lock so two racing threads run the initializer only once; if invoke
        // throws, value stays uninitialized and the next call retries.
        synchronized (lock) {
            Object value1 = this.value;
            if (value1 == EdgeShape.UNINITIALIZED) {
                Producer<? extends T> init = initializer;
                Checks.checkNotNull(init);
                value1 = init.invoke();
                this.value = value1;
                initializer = null;
            }
            return (T) value1;
        }
    }

    @Override
    public String toString() {
        return (value != EdgeShape.UNINITIALIZED) ?
               String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazy(Producer<? extends T> initializer) {
        super();
        this.initializer = initializer;
        value = EdgeShape.UNINITIALIZED;
        lock = this;
    }
}
