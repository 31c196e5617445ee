package app.proxy;

/**
 * Base class of the context elements, such as dispatchers and scopes.
 */
public abstract class CoroutineContextBase {
}
