package app.proxy;

import java.lang.reflect.Method;

/**
 * Holds a set of three reflected methods, with a shared empty set.
 */
public final class ReflectionMethods {

	public static final class MethodSet {
		public final Method readMethod;
		public final Method writeMethod;
		public final Method resetMethod;

		public MethodSet(Method readMethod, Method writeMethod,
				Method resetMethod) {
			this.readMethod = readMethod;
			this.writeMethod = writeMethod;
			this.resetMethod = resetMethod;
		}
	}

	/**
	 * All three methods are null, which is not the same as cached still being null.
	 */
	public static final MethodSet EMPTY = new MethodSet(null, null, null);

	public static MethodSet cached;

}
