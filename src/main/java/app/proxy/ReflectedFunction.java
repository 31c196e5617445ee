package app.proxy;

/**
 * Something that declares functions, such as a class or a file of functions.
 */
public interface ReflectedFunction {
}
