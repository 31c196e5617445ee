/*
 * A generic eight-parameter function interface that adds no methods to Thunk.
 */
package app.proxy;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends Thunk<R> {
}
