package app.proxy;

import java.util.List;

/**
 * Sequence helpers under a second name; see {@link SequencesKt}.
 */
public final class SequenceUtils {
    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
