/*
 * An empty abstract class that declares no fields or methods.
 */
package app.proxy;

public abstract class AbstractPlaceholder {
}
