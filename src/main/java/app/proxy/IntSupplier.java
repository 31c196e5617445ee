/*
 * Gives a value and receives a completion callback through onClear.
 */
package app.proxy;

/**
 * Supplies an int, and is told when the work it was given to is done.
 */
public interface IntSupplier {
    int getValue();

    void onClear();
}
