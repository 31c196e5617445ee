/*
 * Holds the parent continuation for a chain of suspended steps; getCompletion goes one link up.
 * toString reports the concrete subclass name, for example "Continuation at app.proxy.Foo".
 */
package app.proxy;

/**
 * Base of a step of a suspended computation; it keeps the continuation to resume once this step
 * completes, which may be null.
 */
public abstract class ContinuationBase implements Continuation<Object> {
    private final Continuation<Object> completion;

    public ContinuationBase(Continuation<Object> completion) {
        this.completion = completion;
    }

    public final Continuation<Object> getCompletion() {
        return completion;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
