/*
 * A source that hands out one value of type T on request.
 */
package app.proxy;

public interface ValueHolder<T> {
    T getValue();
}
