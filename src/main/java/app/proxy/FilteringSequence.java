/*
 * Lazily filters a Sequence: each call to iterator creates a fresh FilteringIterator over a fresh
 * source iterator, and elements are tested only when hasNext or next is called.
 */
package app.proxy;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The elements of another sequence for which the predicate gives true.
 */
public final class FilteringSequence<T> implements Sequence<T> {
    public final Sequence<T> sequence;
    public final Transform<? super T, Boolean> predicate;

    public FilteringSequence(Sequence<T> sequence, Transform<? super T, Boolean> predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteringIterator<>(this);
    }

    /**
     * Looks one element ahead to know whether another one passes the predicate.
     */
    public static final class FilteringIterator<T> implements Iterator<T> {
        public final Iterator<T> source;
        public final Transform<? super T, Boolean> predicate;
        public boolean ready;
        public T nextItem;

        public FilteringIterator(FilteringSequence<T> sequence) {
            this.source = sequence.sequence.iterator();
            this.predicate = sequence.predicate;
        }

        @Override
        public boolean hasNext() {
            // Pulls elements until one passes or the source ends; with source 1, 2, 3 and an even
            // test it reads 1, rejects it, then takes 2. Repeated hasNext calls do not advance,
            // because ready stays true.
            while (!ready && source.hasNext()) {
                T item = source.next();
                if (predicate.transform(item)) {
                    nextItem = item;
                    ready = true;
                }
            }
            return ready;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T item = nextItem;
            // Clearing the slot drops the reference, and resetting ready makes the next hasNext
            // pull again.
            nextItem = null;
            ready = false;
            return item;
        }
    }
}
