/*
 * Adapts an Iterator to a Sequence.
 */
package app.proxy;

import java.util.Iterator;

/**
 * Makes sequences from other sources.
 */
public final class SequenceFactory {
    /**
     * The sequence hands out the given iterator itself, so it can be iterated only once.
     */
    public static <T> Sequence<T> asSequence(final Iterator<T> iterator) {
        return new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // Every call returns the same iterator, so a second pass starts where the first
                // stopped and sees nothing once the iterator is exhausted.
                return iterator;
            }
        };
    }
}
