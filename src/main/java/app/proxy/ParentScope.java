package app.proxy;

/**
 * The scope a new scope is started from.
 */
public interface ParentScope {
}
