/*
 * Empty marker type; ReflectiveFunctionRef checks for it to choose reference flags.
 */
package app.proxy;

public interface Marker {
}
