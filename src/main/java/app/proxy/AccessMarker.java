package app.proxy;

/**
 * Marks the TaximeterBridge constructor that TaximeterService uses.
 */
public final class AccessMarker {
}
