/*
 * Function reference whose constructors forward arity, receiver, owner class, name, signature and
 * flags to FunctionReferenceBase; the first two pass no receiver, and one takes the owner class
 * from a reflected function instead of directly.
 */
package app.proxy;

public class ReflectiveFunctionRef extends FunctionReferenceBase {

    public ReflectiveFunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReferences.NO_RECEIVER, owner, name, signature, flags);
    }

    public ReflectiveFunctionRef(int arity, ReflectedFunction function, String name, String signature) {
        // The function must be a ClassReferenceSource; flags are 0 for a Marker, else 1.
        super(arity, CallableReferences.NO_RECEIVER, ((ClassReferenceSource) function).getJavaClass(), name, signature,
                !(function instanceof Marker) ? 1 : 0);
    }

    public ReflectiveFunctionRef(int arity, Object boundReceiver, Class owner,
                                 String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }
}
