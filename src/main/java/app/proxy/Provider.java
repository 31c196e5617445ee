package app.proxy;

/**
 * Provides instances of T.
 */
public interface Provider<T> {
}
