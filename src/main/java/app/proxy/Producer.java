/*
 * Zero-argument function returning R, declaring invoke on top of Thunk.
 */
package app.proxy;

public interface Producer<R> extends Thunk<R> {
    R invoke();
}
