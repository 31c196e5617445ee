/*
 * Sequence with no elements, whose iterator() always returns the shared EmptyIterator singleton.
 */
package app.proxy;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    public static final EmptySequence INSTANCE = new EmptySequence();
}
