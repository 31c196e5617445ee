package app.proxy;

/**
 * An entry of a {@link BinaryHeap}, told which heap holds it and at which index.
 */
public interface HeapNode {
    /**
     * Null when the node leaves the heap.
     */
    void setHeap(BinaryHeap<?> heap);

    /**
     * -1 when the node leaves the heap.
     */
    void setIndex(int index);
}
