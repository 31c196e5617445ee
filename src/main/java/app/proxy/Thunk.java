package app.proxy;

/**
 * Common type of the function interfaces; R is the result type. It declares no call of its own, as
 * each arity declares its own invoke.
 */
public interface Thunk<R> {
}
