/*
 * Single-argument function interface, the one-parameter arity under Thunk.
 */
package app.proxy;

/**
 * Function taking one argument and returning R.
 */
public interface Transform<P, R> extends Thunk<R> {
    R transform(P value);
}
