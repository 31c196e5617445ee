package app.proxy;

/**
 * Sends a frame's data on.
 */
public interface FrameSender {
}
