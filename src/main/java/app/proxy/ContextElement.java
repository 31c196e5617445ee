package app.proxy;

/**
 * Marks a type that can be placed in a coroutine context.
 */
public interface ContextElement {
}
