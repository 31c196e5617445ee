/*
 * Helpers over Sequence: map wraps a sequence in a transforming sequence and then in a filtering
 * sequence, firstOrNull reads the first element of such a filtering sequence, and toList collects
 * any sequence into a list.
 */
package app.proxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencesKt extends SequenceBase {
    public static final <T> T firstOrNull(Sequence<? extends T> sequence) {
        // The argument must be a FilteringSequence, such as one returned by map, or the cast
        // throws ClassCastException.
        FilteringSequence filteringSequence = (FilteringSequence) sequence;
        FilteringSequence.FilteringIterator it = new FilteringSequence.FilteringIterator(filteringSequence);
        if (!it.hasNext()) {
            return null;
        }
        return (T) it.next();
    }

    public static final <T, R> Sequence<R> map(Sequence<? extends T> sequence, Transform<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        TransformingSequence transformingSequence = new TransformingSequence(sequence, transform);
        // Wrapping with an always-true predicate keeps every element but gives map's result the
        // FilteringSequence type that firstOrNull requires.
        AlwaysTrue alwaysTrue = AlwaysTrue.INSTANCE;
        Intrinsics.checkNotNullParameter(alwaysTrue, "predicate");
        return new FilteringSequence(transformingSequence, alwaysTrue);
    }

    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        // Fully drains the iterator first, so an infinite sequence never returns.
        return EdgeShape.optimizeReadOnlyList(arrayList);
    }
}
