/*
 * Lazily yields the values produced by a block: each iterator() call builds a fresh
 * coroutine-backed iterator whose first step is created from the block.
 */
package app.proxy;

import java.util.Iterator;

public final class BlockSequence implements ItemIterable<Object> {

    public final BlockFunction block;

    @Override
    public Iterator<Object> iterator() {
        BlockFunction block = this.block;
        Intrinsics.checkNotNullParameter(block, "block");
        CoroutineIterator<Object> it = new CoroutineIterator<>();
        it.nextStep = EdgeShape.createIterator(block, it, it);
        return it;
    }

    public BlockSequence(BlockFunction block) {
        this.block = block;
    }
}
