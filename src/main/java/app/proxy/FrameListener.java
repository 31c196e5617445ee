package app.proxy;

/**
 * Told about a frame.
 */
public interface FrameListener {
}
