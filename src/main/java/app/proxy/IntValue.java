/*
 * Immutable IntSupplier that always returns the value given at construction; onClear does nothing
 * because there is no state to release.
 */
package app.proxy;

public final class IntValue implements IntSupplier {
    public final int value;

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public final void onClear() {
    }

    public IntValue(int value) {
        this.value = value;
    }
}
