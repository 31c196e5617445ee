/*
 * Yields first, first+step and so on, ending with last. Iteration stops only when the current
 * value equals last exactly, so last must be reachable from first in whole steps.
 */
package app.proxy;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends BaseIntIterator {
    public final int step;
    public final int last;
    public boolean pending;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // The range is empty when the direction disagrees with step; for example, first 5, last 1
        // and step 2 yield nothing.
        if (this.step > 0 ? first > last : first < last) {
            hasElements = false;
        }

        this.pending = hasElements;
        this.next = this.pending ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // With range 1..5 and step 2, this returns 1 and 3, then returns 5 and clears pending.
        if (value == this.last) {
            if (!this.pending) {
                throw new NoSuchElementException();
            }

            this.pending = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
