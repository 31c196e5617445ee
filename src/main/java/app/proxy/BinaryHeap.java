package app.proxy;

import java.util.Arrays;

/**
 * Min-heap ordered by compareTo. Each node stores its own array index, so removeAt can take a node
 * out directly without searching.
 */
public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    private volatile int _size = 0;
    public T[] items;

    public final void swap(int i, int j) {
        T[] array = this.items;
        Checks.checkNotNull(array);
        T t = array[j];
        Checks.checkNotNull(t);
        T t2 = array[i];
        Checks.checkNotNull(t2);
        array[i] = t;
        array[j] = t2;
        t.setIndex(i);
        t2.setIndex(j);
    }

    /**
     * Removes the node at i by moving the last node into its slot and sifting that node up or
     * down. i must be below the current size.
     */
    public final T removeAt(int i) {
        final int k;
        final T[] array = this.items;
        Checks.checkNotNull(array);
        int newSize = this._size - 1;
        this._size = newSize;
        if (i < newSize) {
            // Move the last node into the freed slot, then restore the heap order
            swap(i, this._size);
            // Parent index. For example, i = 5 gives k = 2.
            k = (i - 1) / 2;
            restore: {
                // If the moved node is smaller than its parent, it can only need to go up.
                // Otherwise it may need to go down.
                if (i > 0) {
                    final T t = array[i];
                    Checks.checkNotNull(t);
                    final T t2 = array[k];
                    Checks.checkNotNull(t2);
                    if (t.compareTo(t2) < 0) {
                        swap(i, k);
                        siftUp(k);
                        break restore;
                    }
                }
                while (true) {
                    int n = i * 2 + 1;
                    if (n >= this._size) {
                        break;
                    }
                    final T[] items = this.items;
                    Checks.checkNotNull(items);
                    // Pick the smaller of the two children, so the parent ends up no larger than
                    // either.
                    int n2 = n + 1;
                    if (n2 < this._size) {
                        final T t3 = items[n2];
                        Checks.checkNotNull(t3);
                        final T t4 = items[n];
                        Checks.checkNotNull(t4);
                        if (t3.compareTo(t4) < 0) {
                            n = n2;
                        }
                    }
                    final T t5 = items[i];
                    Checks.checkNotNull(t5);
                    final T t6 = items[n];
                    Checks.checkNotNull(t6);
                    if (t5.compareTo(t6) <= 0) {
                        break;
                    }
                    swap(i, n);
                    i = n;
                }
            }
        }
        // The removed node now sits in the old last slot. It is detached and its slot cleared, so
        // it no longer reports membership.
        final T removed = array[this._size];
        Checks.checkNotNull(removed);
        removed.setHeap(null);
        removed.setIndex(-1);
        array[this._size] = null;
        return removed;
    }

    /**
     * Unsynchronized. Returns null if nothing was ever added, and also once the last node has been
     * removed, because that slot is cleared.
     */
    public final T peek() {
        final T[] snapshotHeap = this.items;
        T t;
        if (snapshotHeap == null) {
            t = null;
        } else {
            t = snapshotHeap[0];
        }
        return t;
    }

    /**
     * Only poll takes the monitor. add and removeAt do not lock on their own.
     */
    public final T poll() {
        synchronized (this) {
            T t = null;
            if (this._size > 0) {
                t = this.removeAt(0);
            }
            return t;
        }
    }

    public final void add(final T t) {
        t.setHeap(this);
        Object[] items = this.items;
        if (items == null) {
            // Capacity starts at 4 and doubles when full: 4, 8, 16.
            items = new HeapNode[4];
            this.items = (T[])items;
        } else if (this._size >= items.length) {
            Object[] items2 = Arrays.copyOf(items, this._size * 2);
            Checks.checkExpressionNotNull(items2, "copyOf(this, newSize)");
            items = items2;
            this.items = (T[])items2;
        }
        int index = this._size;
        this._size = index + 1;
        items[index] = t;
        t.setIndex(index);
        this.siftUp(index);
    }

    /**
     * Stops once the parent is no greater than the child. Equal keys are not swapped.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            final T[] items = this.items;
            Checks.checkNotNull(items);
            final int n = (i - 1) / 2;
            final T t = items[n];
            Checks.checkNotNull(t);
            final T t2 = items[i];
            Checks.checkNotNull(t2);
            if (t.compareTo(t2) <= 0) {
                break;
            }
            this.swap(i, n);
            i = n;
        }
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }
}
