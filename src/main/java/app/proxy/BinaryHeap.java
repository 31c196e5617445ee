/*
 * A min-heap held in a growable array: the node that compares smallest sits at index 0, and the
 * node at i has children at 2i+1 and 2i+2. Each node records its array index and owning heap
 * through setIndex and setHeap, so swap, add and removeAt keep those fields matching the array.
 * add appends a node and sifts it up, removeAt moves the last node into the gap and sifts it up or
 * down, and poll removes the root under the heap's lock.
 */
package app.proxy;

import java.util.Arrays;

public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    /**
     * Count of live nodes; slots from size onward are null or unused.
     */
    private volatile int size = 0;
    public T[] items;

    /**
     * Exchanges two slots and updates both nodes' stored indexes, so both slots must hold nodes.
     */
    public final void swap(int i, int j) {
        T[] array = this.items;
        Checks.checkNotNull(array);
        T atJ = array[j];
        Checks.checkNotNull(atJ);
        T atI = array[i];
        Checks.checkNotNull(atI);
        array[i] = atJ;
        array[j] = atI;
        atJ.setIndex(i);
        atI.setIndex(j);
    }

    public final T removeAt(int i) {
        final int parent;
        final T[] array = this.items;
        Checks.checkNotNull(array);
        int newSize = this.size - 1;
        // Shrinking first makes this.size the index of the last node, which both the swap and the
        // final detach rely on.
        this.size = newSize;
        if (i < newSize) {
            // Move the last node into the freed slot, then restore the heap order
            swap(i, this.size);
            // Parent index. For example, i = 5 gives parent = 2.
            parent = (i - 1) / 2;
            // A moved node smaller than its parent only needs to climb; otherwise it is sifted
            // down in the loop below.
            restore: {
                if (i > 0) {
                    final T moved = array[i];
                    Checks.checkNotNull(moved);
                    final T parentNode = array[parent];
                    Checks.checkNotNull(parentNode);
                    if (moved.compareTo(parentNode) < 0) {
                        swap(i, parent);
                        siftUp(parent);
                        break restore;
                    }
                }
                while (true) {
                    int child = i * 2 + 1;
                    if (child >= this.size) {
                        break;
                    }
                    final T[] items = this.items;
                    Checks.checkNotNull(items);
                    int right = child + 1;
                    if (right < this.size) {
                        final T rightNode = items[right];
                        Checks.checkNotNull(rightNode);
                        final T childNode = items[child];
                        Checks.checkNotNull(childNode);
                        if (rightNode.compareTo(childNode) < 0) {
                            child = right;
                        }
                    }
                    final T node = items[i];
                    Checks.checkNotNull(node);
                    final T smallerChild = items[child];
                    Checks.checkNotNull(smallerChild);
                    // Stops once the node is no larger than its smaller child; for example 7 over
                    // children 3 and 5 swaps with 3 and continues from that slot.
                    if (node.compareTo(smallerChild) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            }
        }
        // Either way the target node now sits in the old last slot, where it is detached, given
        // index -1 and its slot cleared.
        final T removed = array[this.size];
        Checks.checkNotNull(removed);
        removed.setHeap(null);
        removed.setIndex(-1);
        array[this.size] = null;
        return removed;
    }

    /**
     * Returns the root without removing it, or null when the array was never created; once every
     * node is removed, slot 0 is null too.
     */
    public final T peek() {
        final T[] snapshotHeap = this.items;
        T first;
        if (snapshotHeap == null) {
            first = null;
        } else {
            first = snapshotHeap[0];
        }
        return first;
    }

    /**
     * Removes and returns the smallest node under the heap's monitor, or null when the heap is
     * empty.
     */
    public final T poll() {
        synchronized (this) {
            T first = null;
            if (this.size > 0) {
                first = this.removeAt(0);
            }
            return first;
        }
    }

    public final void add(final T t) {
        t.setHeap(this);
        Object[] items = this.items;
        if (items == null) {
            items = new HeapNode[4];
            this.items = (T[])items;
        } else if (this.size >= items.length) {
            // Doubles capacity when full, starting from 4, so a fifth add grows the array to 8.
            Object[] grown = Arrays.copyOf(items, this.size * 2);
            Checks.checkExpressionNotNull(grown, "copyOf(this, newSize)");
            items = grown;
            this.items = (T[])grown;
        }
        int index = this.size;
        this.size = index + 1;
        items[index] = t;
        t.setIndex(index);
        this.siftUp(index);
    }

    /**
     * Climbs while the parent compares greater; equal keys stop the climb, and so does reaching
     * index 0.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            final T[] items = this.items;
            Checks.checkNotNull(items);
            final int parent = (i - 1) / 2;
            final T parentNode = items[parent];
            Checks.checkNotNull(parentNode);
            final T node = items[i];
            Checks.checkNotNull(node);
            if (parentNode.compareTo(node) <= 0) {
                break;
            }
            this.swap(i, parent);
            i = parent;
        }
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }
}
