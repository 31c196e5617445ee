package app.proxy;

/**
 * An indexed set of elements, each found by its key, that a coroutine runs with.
 */
public interface CoroutineContext {
    /**
     * The element with this key, or null.
     */
    <E extends Element> E get(Key<E> key);

    /**
     * Combines the elements from left to right, starting with initial.
     */
    <R> R fold(R initial, BlockFunction<? super R, ? super Element, ? extends R> operation);

    /**
     * This context without the element of that key.
     */
    CoroutineContext minusKey(Key<?> key);

    /**
     * Key of an element type; E is the type of the element it finds.
     */
    interface Key<E extends Element> {
    }

    /**
     * One entry of a context; an element is itself a context that holds just that element.
     */
    interface Element extends CoroutineContext {
    }
}
