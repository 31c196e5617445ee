/*
 * A final class with no fields or methods, holding no state.
 */
package app.proxy;

public final class NoOpHolder {
}
