/*
 * Buffers produced elements in a list and reads them out by index; put only appends, so every
 * element stays referenced until the iterator itself is dropped.
 */
package app.proxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates what a block produces. The block gets this iterator as its receiver and hands over each
 * element with {@link #put}; it runs once, as {@link #nextStep}, when the first element is asked
 * for.
 */
public final class CoroutineIterator<T> implements Iterator<T> {
    public Runnable nextStep;
    public final ArrayList<T> items = new ArrayList<>();
    public int position;

    public final void put(T value) {
        items.add(value);
    }

    @Override
    public boolean hasNext() {
        if (nextStep != null) {
            Runnable step = nextStep;
            // Cleared first, so the block runs once even if it asks this iterator for elements.
            nextStep = null;
            step.run();
        }
        return position < items.size();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the element at position and then advances; with items [a, b] the
        // calls return a, then b, and the third throws.
        return items.get(position++);
    }
}
