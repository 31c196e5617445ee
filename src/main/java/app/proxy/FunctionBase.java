/*
 * A Thunk that reports how many arguments it takes.
 */
package app.proxy;

/**
 * A function object that knows how many arguments it takes.
 */
public interface FunctionBase<R> extends Thunk<R> {
    int getArity();
}
