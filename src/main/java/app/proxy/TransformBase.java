/*
 * Base for transforms: toString combines the simple class name with a hex address from
 * ProgressionIterator, and subclasses supply transform.
 */
package app.proxy;

public abstract class TransformBase {
    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + ProgressionIterator.hexAddress(this);
    }

    public abstract Object transform(Object obj);
}
