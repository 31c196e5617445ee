/*
 * Lazy mapping view over a Sequence: each iterator wraps its own iterator of the source and
 * applies the transform to one element at a time, so nothing is computed ahead or cached.
 */
package app.proxy;

import java.util.Iterator;

/**
 * The elements of another sequence, each passed through the transform as it is read.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> sequence;
    public final Transform<? super T, ? extends R> transformer;

    public TransformingSequence(Sequence<T> sequence, Transform<? super T, ? extends R> transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator<R> iterator() {
        // Every call starts a new pass over the source, so each iteration runs the transform again
        // on every element.
        final Iterator<T> source = sequence.iterator();
        return new Iterator<R>() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public R next() {
                // Running out of elements is decided by the source iterator, which this call
                // passes straight through.
                return transformer.transform(source.next());
            }
        };
    }
}
