package app.proxy;

/**
 * String helpers for log messages.
 */
public final class Outlines {
    public static StringBuilder getMsg(String prefix) {
        return MessageFormatter.start(prefix);
    }

    public static String concat(String prefix, int value) {
        return MessageFormatter.format(prefix, value);
    }

    /**
     * (max - fraction) * value + offset: with max 1 this moves from value + offset at fraction 0 to
     * offset at fraction 1.
     */
    public static float interpolate(float max, float fraction, float value, float offset) {
        return (max - fraction) * value + offset;
    }
}
