package app.proxy;

/**
 * Where the current time is read from; when none is set, the system clock is used.
 */
public interface TimeSource {
}
