/*
 * A two-argument function type that also counts as a Thunk.
 */
package app.proxy;

/**
 * Function taking two arguments in order and returning R.
 */
public interface BlockFunction<P1, P2, R> extends Thunk<R> {
    R invoke(P1 p1, P2 p2);
}
