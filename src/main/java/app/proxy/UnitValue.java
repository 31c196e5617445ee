/*
 * Single shared value returned where a Thunk must give a result but has none.
 */
package app.proxy;

/**
 * The result of a function that returns nothing of interest; it has a single instance.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
