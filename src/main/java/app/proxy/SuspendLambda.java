/*
 * Base for suspending lambdas: it stores the arity reported by getArity, passes the completion to
 * ContinuationBase, and in toString renders through LambdaRenderer when no completion is set.
 */
package app.proxy;

public abstract class SuspendLambda extends ContinuationBase implements FunctionBase<Object> {
    private final int arity;
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }
    /**
     * The completion stays null.
     */
    public SuspendLambda(int arity) {
        this(arity, null);
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // Without a completion the lambda itself is rendered
        Continuation<Object> completion = getCompletion();
        return completion == null ? LambdaRenderer.INSTANCE.render(this) : super.toString();
    }
}
