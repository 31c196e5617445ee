/*
 * Renders a lambda as its runtime class name, a slash and getArity; the singleton holds no state.
 */
package app.proxy;

/**
 * Gives the text a lambda prints as: its class name and arity, for example "Foo$1/2".
 */
public final class LambdaRenderer {
    public static final LambdaRenderer INSTANCE = new LambdaRenderer();

    public final String render(FunctionBase<?> lambda) {
        return lambda.getClass().getName() + '/' + lambda.getArity();
    }
}
