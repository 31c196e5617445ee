/*
 * Extends ReflectedFunction with access to the underlying Java Class.
 */
package app.proxy;

/**
 * A declaring container backed by a Java class.
 */
public interface ClassReferenceSource extends ReflectedFunction {
    Class<?> getJavaClass();
}
