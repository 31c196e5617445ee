package app.proxy;

/**
 * A sequence of values that are produced as they are iterated.
 */
public interface Sequence<T> extends ItemIterable<T> {
}
