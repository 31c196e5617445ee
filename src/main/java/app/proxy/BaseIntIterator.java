/*
 * Bridges a primitive int source to Iterator<Integer>: subclasses implement nextInt, and next
 * autoboxes its result.
 */
package app.proxy;

import java.util.Iterator;

/**
 * An iterator over ints; next boxes what nextInt returns.
 */
public abstract class BaseIntIterator implements Iterator<Integer> {
    @Override
    public final Integer next() {
        return nextInt();
    }

    public abstract int nextInt();
}
