/*
 * A shared predicate whose transform returns Boolean.TRUE for any argument without looking at it.
 */
package app.proxy;

/**
 * A predicate that accepts every value, null included.
 */
public final class AlwaysTrue implements Transform<Object, Boolean> {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    @Override
    public Boolean transform(Object value) {
        return Boolean.TRUE;
    }
}
